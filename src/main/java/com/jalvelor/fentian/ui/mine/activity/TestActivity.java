package com.jalvelor.fentian.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.SystemUtils;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.ui.base.SimpleActivity;

/**
 * The hidden test screen that AboutActivity opens behind its storage-file check: it lists the
 * build and session facts a tester asks for (version, channel, host, account, network).
 */
public class TestActivity extends SimpleActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView2() {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        addLine(list, "版本: " + SystemUtils.getVersionName(this) + " (" + SystemUtils.getVersionCode(this) + ")");
        addLine(list, "渠道: " + MsApplication.appChannelName);
        addLine(list, "服务器: " + MsApplication.baseUrl);
        addLine(list, "用户ID: " + MsApplication.customerId);
        addLine(list, "网络: " + MsApplication.networkType);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    private void addLine(LinearLayout list, String text) {
        TextView line = new TextView(this);
        line.setText(text);
        int padding = SystemUtils.dp2px(this, 12);
        line.setPadding(padding, padding / 2, padding, padding / 2);
        line.setTextIsSelectable(true);
        list.addView(line);
    }
}
