package com.jalvelor.fentian.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.LogUtils2;
import app.util.ShareHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

/**
 * Shows the page of the "url" extra (agreements, privacy, rules, VIP, notices, banners). The
 * title is the "title" extra, or the page's own title when there is none. With the "share" extra
 * the title bar offers to share the page and to invite friends.
 */
public class WebViewActivity extends SimpleActivity {

    public static final String TAG = "WebViewActivity";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHARE = "share";

    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ll_layout)
    public LinearLayout mLayout;
    @BindView(R.id.rl_layout)
    public RelativeLayout mRlTitle;
    @BindView(R.id.btn_recommend)
    public Button mBtnRecommend;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;

    private AgentWeb agentWeb;
    private String url;
    private boolean fixedTitle;

    public static void startWebView(Context context, String url) {
        startWebViewWithShare(context, url, false);
    }

    public static void startWebViewWithShare(Context context, String url, boolean share) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHARE, share);
        context.startActivity(intent);
    }

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!fixedTitle && mTvTitle != null && !TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView2() {
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        String title = intent.getStringExtra(EXTRA_TITLE);
        fixedTitle = !TextUtils.isEmpty(title);
        if (fixedTitle) {
            mTvTitle.setText(title);
        }
        boolean share = intent.getBooleanExtra(EXTRA_SHARE, false);
        mIvTitleRight.setVisibility(share ? View.VISIBLE : View.GONE);
        mBtnRecommend.setVisibility(share ? View.VISIBLE : View.GONE);
        mTvRight.setVisibility(View.GONE);
        LogUtils2.debug(TAG, "url = " + url);

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setWebChromeClient(webChromeClient)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * The back arrow goes back in the page history first, and leaves the screen at its start.
     */
    @OnClick(R.id.iv_return)
    public void onClick() {
        if (agentWeb != null) {
            WebView webView = agentWeb.getWebCreator().getWebView();
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        finish();
    }

    /**
     * Shares this page.
     */
    @OnClick(R.id.iv_title_right)
    public void onViewClicked() {
        new ShareHelper(activity, url, true).requestPermissionAndShare();
    }

    /**
     * Invites friends with the user's own share link.
     */
    @OnClick(R.id.btn_recommend)
    public void onRecommendClick() {
        new ShareHelper(activity, null, true).requestPermissionAndShare();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
