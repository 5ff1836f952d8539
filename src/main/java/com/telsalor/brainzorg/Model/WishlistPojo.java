package com.telsalor.brainzorg.Model;

/**
 * Answer of the wishlist toggle. status "1" means the course is now in the wishlist, "0" that it
 * was removed.
 */
public class WishlistPojo {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
