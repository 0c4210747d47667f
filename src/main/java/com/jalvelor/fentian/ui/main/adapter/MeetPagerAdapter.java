/*
 * Pages through a caller-supplied list of fragments in list order, with the page count equal to
 * the list size.
 */
package com.jalvelor.fentian.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MeetPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Stored as given, so the pager reads the caller's list each time it asks for the count or an
     * item.
     */
    private List<Fragment> fragments;

    public MeetPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
