/*
 * Gives a ViewPager one CustomerListFragment per tab, taking the tab label from titles and the
 * fragment from fragments at the same index.
 */
package com.jalvelor.fentian.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvelor.fentian.ui.main.fragment.CustomerListFragment;

import java.util.List;

public class CustonerListPagerAdapter extends FragmentStatePagerAdapter {

    public String[] titles;
    private List<CustomerListFragment> fragments;

    public CustonerListPagerAdapter(FragmentManager fm, String[] titles, List<CustomerListFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The count comes from titles, so fragments must hold at least as many entries. Otherwise
        // getItem throws for the extra positions.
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
