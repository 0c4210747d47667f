/*
 * Hosts a single RankFragment: initView2 reads the integer "type" extra, which is 0 when absent,
 * passes it to the fragment as its starting position and loads the fragment into rank_container.
 */
package com.jalvelor.fentian.ui.main.activity;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.ranking.fragment.RankFragment;

/**
 * 排行
 */

public class RankActivity extends SimpleActivity {


    @Override
    public void initView2() {
        int type = getIntent().getIntExtra("type",0);
        RankFragment rankFragment = new RankFragment();
        rankFragment.setCurrentPosition(type);
        loadFragment(R.id.rank_container, rankFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

}
