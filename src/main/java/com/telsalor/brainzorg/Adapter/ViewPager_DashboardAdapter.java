/*
 * Supplies the dashboard's six pages to a ViewPager and builds a new fragment each time the pager
 * asks for a position. The constructor resolves the tab titles from string resources, and
 * getPageTitle returns them by index. getItem's positions must follow the same order as the
 * titles. Position 1, and any position outside 0–5, writes "IS_Institute" = "0" to the
 * "Login_Detail" storage before returning the browse fragment.
 */
package com.telsalor.brainzorg.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.Fragment.BrowseFragment_Duplicate;
import com.telsalor.brainzorg.Fragment.EnrolledFragment;
import com.telsalor.brainzorg.Fragment.HomeFragment;
import com.telsalor.brainzorg.Fragment.MeetingListFragment;
import com.telsalor.brainzorg.Fragment.ProfileFragment;
import com.telsalor.brainzorg.Fragment.WishListFragment;
import com.telsalor.brainzorg.R;

public class ViewPager_DashboardAdapter extends FragmentStatePagerAdapter {
    //number of tabs in the layout
    final int pageCount = 6;

    private Context context;
    private String[] tabTitles;
    DataStorage storage;
    public ViewPager_DashboardAdapter(FragmentManager fm, Context context) {
        super(fm);
        storage = new DataStorage("Login_Detail",context);
        this.context = context;
        // The order here matches getItem: home, browse, enrolled, wish list, profile, meetings.
        // The array length must equal pageCount, or getPageTitle indexes past its end.
        tabTitles = new String[]{
                "" + context.getResources().getString(R.string.icon_home_),
                "" + context.getResources().getString(R.string.icon_brow_),
                "" + context.getResources().getString(R.string.icon_enroll_),
                "" + context.getResources().getString(R.string.icon_wish_),
                "" + context.getResources().getString(R.string.icon_user_),
                "" + context.getResources().getString(R.string.icon_home_meeting)
        };
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return new HomeFragment();
        } else if (position == 1) {
            // The write happens when the pager creates this page. A ViewPager may create a page
            // before it is shown when it prepares a neighbouring one, so the write can come before
            // the user opens the tab.
            storage.write("IS_Institute","0");
            return new BrowseFragment_Duplicate();
        } else if (position == 2) {
            return new EnrolledFragment();

        } else if (position == 3) {
            return new WishListFragment();

        } else if (position == 4) {
            return new ProfileFragment();

        } else if (position == 5) {
            return new MeetingListFragment();

        } else {
            // This branch handles only positions outside 0–5; it returns the browse page with the
            // same storage write.
            storage.write("IS_Institute","0");
            return new BrowseFragment_Duplicate();
        }

    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0–5 throw ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }
}
