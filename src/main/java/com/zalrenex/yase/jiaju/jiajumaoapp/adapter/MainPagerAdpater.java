package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment pager with tab titles. Titles pair with fragments by position.
 * Uses the legacy behaviour (setUserVisibleHint is called on the pages), because several tabs
 * reload only from setUserVisibleHint.
 */
public class MainPagerAdpater extends FragmentPagerAdapter {
    String[] titles;
    List<Fragment> fragments;

    @SuppressWarnings("deprecation")
    public MainPagerAdpater(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
