/*
 * Shows a link passed in the "url" extra and lets the user copy it. The tips line joins two string
 * resources, the first drawn in the main red colour and the second in the main black text colour.
 */
package com.jalvelor.fentian.ui.setting.activity;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import app.util.ClipboardUtils;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.util.SpanUtils;

/**
 * 展示传入的链接，并支持复制到剪切板
 */
public class GuanWActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_tips)
    public TextView mTvTips;
    @BindView(R.id.tv_http)
    public TextView mTvHttp;
    @BindView(R.id.tv_http_copy)
    public TextView mTvHttpCopy;

    @OnClick({R.id.iv_return, R.id.tv_http_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_http_copy:
                // Copies whatever text the link view shows at that moment, labelled "url" on the
                // clipboard, then confirms with a short toast.
                ClipboardUtils.getInstance().copyText("url", mTvHttp.getText().toString());
                ToastUtil.showTextShort("已复制至剪切板！");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guan_wang;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.tx_guang_wang);
        String url = getIntent().getStringExtra("url");
        mTvHttp.setText(url);
        // Each foregroundColor call colours the segment appended just before it, so the order of
        // the append and colour calls decides which text is red.
        SpannableStringBuilder builder = new SpanUtils()
                .append(getString(R.string.tx_guang_wang_tx_t))
                .foregroundColor(activity.getResources().getColor(R.color.main_red))
                .append(getString(R.string.tx_guang_wang_tx))
                .foregroundColor(activity.getResources().getColor(R.color.main_text_black))
                .create();
        mTvTips.setText(builder);
    }
}
