package com.jalvelor.fentian.ui.msg.activity;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.db.DataManager;
import app.util.CommonUtils;
import app.util.SystemUtils;

import com.jalvelor.fentian.greendao.VideoStatusDao;
import com.jalvelor.fentian.module.bean.VideoStatus;
import com.jalvelor.fentian.ui.base.SimpleActivity;

import java.util.List;

/**
 * The hidden call log of one chat partner (the "customerId" extra), opened from the chat title
 * behind a storage-file check: every stored call status with that user, newest first, with its
 * start, update and end notes and the Agora code.
 */
public class VideoLogActivity extends SimpleActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView2() {
        String customerId = getIntent().getStringExtra("customerId");
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        List<VideoStatus> statuses = DataManager.getInstance().getVideoStatusDao().queryBuilder()
                .where(VideoStatusDao.Properties.OpCustomerId.eq(TextUtils.isEmpty(customerId) ? "" : customerId))
                .orderDesc(VideoStatusDao.Properties.StartTime)
                .build().list();
        if (statuses.isEmpty()) {
            addLine(list, "没有通话记录");
        }
        for (VideoStatus status : statuses) {
            addLine(list, CommonUtils.formatTimeAgo(status.startTime) + "  " + status.callId + " / " + status.channelName
                    + "\n开始: " + status.startInfo
                    + "\n更新: " + status.updateInfo
                    + "\n结束: " + status.overInfo
                    + "\nagora: " + status.agoraCode);
        }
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
