/*
 * Hosts a single MeetFragment inside the fl_container frame of its layout and holds no other
 * logic.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.fragment.MeetFragment;

public class FlashContainerActivity extends SimpleActivity {
    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flash_container;
    }

    @Override
    public void initView2() {
        // replace drops any fragment already in fl_container, so running initView2 again does not
        // stack a second MeetFragment on top.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, new MeetFragment())
                .commit();
    }
}
