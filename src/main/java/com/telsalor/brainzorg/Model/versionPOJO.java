package com.telsalor.brainzorg.Model;

/**
 * Answer of the version check. status is numeric: 1 an optional update, 2 a forced update, any
 * other value (or a missing key, read as 0) no update.
 */
public class versionPOJO {

    private int status;

    public int getStatus() {
        return status;
    }
}
