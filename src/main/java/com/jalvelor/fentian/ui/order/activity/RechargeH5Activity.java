/*
 * Shows a recharge web page inside an embedded AgentWeb view and closes the activity when the page
 * signals that payment is done. initView2 requests the pay config. When it arrives, the activity
 * builds the page URL from buyUrl plus customer id, token, channel and version query parameters,
 * stores it with setUrl and calls startLoad, which creates the AgentWeb. The page can end the
 * activity in two ways: through the titles it reports to the chrome client, or through the
 * JsBridge methods exposed to JavaScript under the name "android". Pause, resume, destroy and key
 * events are passed on to AgentWeb once it exists.
 */
package com.jalvelor.fentian.ui.order.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.ToastUtil;
import app.util.ActivityUtils;
import app.util.rx.RxSchedulers;
import app.util.LogUtils2;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.PayConfigBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

/**
 * 充值 h5
 */
public class RechargeH5Activity extends SimpleActivity {


    @BindView(R.id.ll_layout)
    public LinearLayout mLlLayout;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_right)
    public TextView mTvRight;

    private AgentWeb agentWeb;
    public static final String TAG = "RechargeActivity";

    private String url;


    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            LogUtils2.d(TAG,"BaseWebActivity onPageStarted");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d(TAG, "shouldOverrideUrlLoading: ..request = "+request);
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("Info", "onProgress:" + newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            LogUtils2.d(TAG, "title = " + title);

            // A "weixin" title schedules finish 500 ms later but does not return, so the checks
            // below still run and the title is still shown in the meantime.
            if ("weixin".equals(title)) {
                mTvTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

            // A title holding the tenpay address finishes at once, and the return keeps that
            // address out of the title bar.
            if (!TextUtils.isEmpty(title) && title.contains("https://wx.tenpay.com/")){
                    ToastUtil.show("微信支付。。");
                    finish();
                    return;
            }
            if (!TextUtils.isEmpty(title) && title.contains("https://wx.tenpay.com/")){
                ToastUtil.show("微信支付。。");
                finish();
                return;
            }

            // A title containing "paySuccess" ends the page the same way, with a success toast.
            if (!TextUtils.isEmpty(title) && title.contains("paySuccess")){
                ToastUtil.show("支付宝支付成功");
                finish();
                return;
            }


            if (mTvTitle != null){
                mTvTitle.setText(title);
            }

        }
    };


    /**
     * Must run only after url has been set, because go(url) loads whatever url holds at that
     * moment. In the log line the regex replaces the token value up to the next '&', so
     * "x-access-token=abc&x-ua=android" is logged as "x-access-token=***&x-ua=android".
     */
    private void initAgentWeb() {
        // 日志中隐藏访问令牌
        LogUtils2.e(TAG, "url = " + (url == null ? null : url.replaceAll("x-access-token=[^&]*", "x-access-token=***")));
        // The two -1 layout values are MATCH_PARENT, so the web view fills mLlLayout. The clients
        // set here receive the title and progress callbacks above.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLlLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(url)
        ;

        agentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存:
        // Registers JsBridge so page scripts can call android.callAndroid() or
        // android.callAndroidFailed().
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge(agentWeb, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // agentWeb stays null until the config request has returned, so every lifecycle hook
        // checks for null first.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key goes to AgentWeb first, which returns true when it used the key. Otherwise the
        // default handling runs, and for back that closes the activity.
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

    public static void startLoad(RechargeH5Activity activity) {
        activity.initAgentWeb();
    }

    public static String setUrl(RechargeH5Activity activity,String url) {
        activity.url = url;
        return url;
    }

    /**
     * Its methods are invoked from page JavaScript and close the activity this bridge was built
     * with.
     */
    public class JsBridge {
        private RechargeH5Activity activity;

        public JsBridge(AgentWeb agentWeb, RechargeH5Activity recharge) {
            activity = recharge;
        }

        /**
         * 页面回调：支付完成
         */
        @JavascriptInterface
        public void callAndroid() {
            // Payment-completed callback: closes the page and shows a toast.
            activity.finish();
            ToastUtil.show("支付完成");
        }

        /**
         * 页面回调：支付失败
         */
        @JavascriptInterface
        public void callAndroidFailed() {
            // Failure callback: closes the page without a message.
            activity.finish();
        }
    }


    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_right) {
            ActivityUtils.openCustomerService(activity);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.txt_buy_flower);
        mTvRight.setText("联系客服");

        // The web view is created only inside onNext, so if the config request never emits, no
        // page is loaded.
        addDisposable(dataManager.getDiamondConfig().compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<PayConfigBean>() {
                    @Override
                    public void onNext(PayConfigBean payConfigBean) {
                        // A missing token or customer id becomes an empty string, so the query
                        // reads "x-access-token=" instead of "x-access-token=null".
                        String token = TextUtils.isEmpty(MsApplication.token) ? "" : MsApplication.token;
                        String customerId = TextUtils.isEmpty(MsApplication.customerId) ? "" : MsApplication.customerId;
                        // Values are appended without URL encoding, and buyUrl is assumed to have
                        // no query of its own. For example, buyUrl "B", id "7", token "t" and
                        // channel "c" give
                        // "B?x-access-id=7&x-access-token=t&x-ua=android&x-channel=c&x-version-code=141".
                        setUrl(RechargeH5Activity.this,payConfigBean.buyUrl + "?x-access-id=" + customerId + "&x-access-token=" + token + "&x-ua=android&x-channel=" + MsApplication.appChannelName+"&x-version-code=141");
                        startLoad(RechargeH5Activity.this);
                    }
                }));

    }
}
