/*
 * Gives a ViewPager one MainListFragment per tab, pairing titles and fragments by index.
 */
package com.jalvelor.fentian.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvelor.fentian.ui.main.fragment.MainListFragment;

import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {



    public String[] titles;
    private List<MainListFragment> fragments;

    public MainPagerAdapter(FragmentManager fm, String[] titles, List<MainListFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so fragments needs an entry for every title, or
        // getItem throws IndexOutOfBoundsException at the missing index.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public CharSequence getPageTitle( int position) {
        return titles[position];
    }

}
