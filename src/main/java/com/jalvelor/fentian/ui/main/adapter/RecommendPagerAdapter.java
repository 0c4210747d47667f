/*
 * Shows a fixed set of fragments in a pager, with one title per page.
 */
package com.jalvelor.fentian.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class RecommendPagerAdapter extends FragmentStatePagerAdapter {

    public String[] titles;
    private List<Fragment> fragments;

    public RecommendPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;

    }

    @Override
    public int getCount() {
        // The count comes from titles, so fragments must have at least as many entries as titles.
        // Otherwise getItem throws for the extra positions.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
