/*
 * Builds one tag page fragment per tag and hands it the tag's id. The page count comes from the
 * tag list.
 */
package com.jalvelor.fentian.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalvelor.fentian.module.bean.AdTagIdBean;
import com.jalvelor.fentian.ui.mine.fragment.PdTagPageFragment;

import java.util.List;

public class PdInfoPagerAdapter extends FragmentStatePagerAdapter {

    public List<AdTagIdBean> tags;
    public PdInfoPagerAdapter(FragmentManager fm, List<AdTagIdBean> tags) {
        super(fm);
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created whenever the pager asks for this position.
        // FragmentStatePagerAdapter then restores any saved state into it.
        return PdTagPageFragment.newInstance(tags.get(position).id);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are just the zero-based position as text, such as "0" and "1".
        return String.valueOf(position);
    }

}
