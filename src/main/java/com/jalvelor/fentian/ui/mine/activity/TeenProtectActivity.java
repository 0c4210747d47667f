/*
 * Shows the teen-protection screen with its title and, once the app-wide juvenile-mode config has
 * loaded, that config's setUIText as the tips. The back icon closes the screen, and the open
 * button launches SettingTeenSecretActivity.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.InitPromptBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;

public class TeenProtectActivity extends SimpleActivity {

	@BindView(R.id.tv_title)
	public TextView mTvTitle;
	@BindView(R.id.iv_teen)
	public ImageView mIvTeen;
	@BindView(R.id.tv_teen_status)
	public TextView mTvTeenStatus;
	@BindView(R.id.tv_tips)
	public TextView mTvTips;

	@OnClick({R.id.iv_return, R.id.btn_open})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;

			case R.id.btn_open:
				launchActivity(new Intent(activity, SettingTeenSecretActivity.class));
				break;
		}
	}

	@Override
	public void initView2() {
		mTvTitle.setText(R.string.teen_protect);
		InitPromptBean.JuvenileModeBean juvenileModeConfig = MsApplication.juvenileModeConfig;
		// The config is a static field on MsApplication and may still be null; in that case the
		// tips view keeps its layout text.
		if (juvenileModeConfig != null) {
			mTvTips.setText(juvenileModeConfig.setUIText);
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_teen_protect;
	}

}
