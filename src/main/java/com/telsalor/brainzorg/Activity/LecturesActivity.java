/*
 * Hosts a single "Lectures" tab backed by a CurriculamCourse fragment in a ViewPager with a tab
 * strip. onCreate reads the "ID" and "IS_ENROLL" intent extras into fields, then builds the pager
 * and links the tabs to it.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.telsalor.brainzorg.Adapter.ViewPagerAdapter;
import com.telsalor.brainzorg.Fragment.CurriculamCourse;
import com.telsalor.brainzorg.R;

public class LecturesActivity extends AppCompatActivity {
    private TabLayout tabs;
    private ViewPager viewpagerlecture;
    String lectureId;
    private TabLayout tabLayout;
    String isEnroll;

    /**
     * The adapter gets one fragment, so the pager and the tab strip both show exactly one page.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CurriculamCourse(), "Lectures");
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lecure_activity);
        tabs = (TabLayout) findViewById(R.id.tabs);
        viewpagerlecture = (ViewPager) findViewById(R.id.viewpager_lecture);
        Intent intent = getIntent();
        // Concatenating with "" means a missing extra is stored as the text "null", not as a null
        // reference.
        lectureId = "" + intent.getStringExtra("ID");
        isEnroll = "" +intent.getStringExtra("IS_ENROLL");
        System.out.println("ID FROM Intent LecturesActivity-->" + lectureId);

        setupViewPager(viewpagerlecture);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs are generated from the adapter's page titles, so the single tab reads "Lectures".
        tabLayout.setupWithViewPager(viewpagerlecture);
        tabLayout.getChildAt(0);

    }

}
