/*
 * Serves a list of fragments as ViewPager pages, taking each page by position and the page count
 * from the list size.
 */
package com.renberia.watch.activity.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of HomeActivity's ViewPager; only the page shown is resumed.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> mFragmentList;

    public MyFragmentPagerAdapter(FragmentActivity activity, ArrayList<Fragment> fragmentList) {
        // With this behaviour only the current page reaches the resumed state, and the other pages
        // stop at started.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
