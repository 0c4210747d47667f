/*
 * Static screen that shows the permission details title, with a return button that only closes it.
 */
package com.jalvelor.fentian.ui.setting.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;

public class PermissionTipsActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_tips;
    }

    @OnClick(R.id.iv_return)
    public void onClick() {
        finish();
    }

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.tx_permision_detail);
    }
}
