/*
 * Recharge screen that fetches the payment config and builds one of two interfaces from it. When
 * both channel switch types are 2 or 3, and the local flag does not send it elsewhere, a single
 * purchase web page replaces the native layout. Otherwise setupPayChannels builds the
 * Alipay/WeChat selector items, optional per-channel web pages and a two-column commodity grid
 * filtered by mPayMode. Tapping a commodity starts PayUtils with the current mPayMode, while web
 * pages report back through JsBridge and through page titles seen by mChromeClient. Pause, resume
 * and destroy are forwarded to every AgentWeb that was created.
 */
package com.jalvelor.fentian.ui.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.observer.LoadingSubscriber;
import app.util.ActivityUtils;
import app.util.DeviceUtil;
import app.util.LogUtils2;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.pay.PayListener;
import app.pay.PayUtils;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CommodityListBean;
import com.jalvelor.fentian.module.bean.ParamBean;
import com.jalvelor.fentian.module.bean.PayConfigBean;
import com.jalvelor.fentian.module.bean.RechargeSuccess;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.common.WebViewActivity;
import com.jalvelor.fentian.ui.order.adapter.RechargeAdapter;
import com.jalvelor.fentian.util.SpanUtils;
import com.jalvelor.fentian.widget.GridItemDecoration;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值界面
 */
public class RechargeActivity extends SimpleActivity implements BaseQuickAdapter.OnItemClickListener {

    public static final String TAG = "RechargeActivity";

    /**
     * Pay mode values: compared with payTypeDefault, sent to getCommodityList, matched against
     * each commodity's payMode and passed to PayUtils.Builder.pay.
     */
    public static final int PAY_TYPE_ALI = 1;
    public static final int PAY_TYPE_WX = 2;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    public FrameLayout mAliPayItem;
    public FrameLayout mWxPayItem;
    /**
     * 购买币-选择支付方式-推荐标志
     */
    public ImageView mWxRecommendIcon;
    public ImageView mAliRecommendIcon;

    @BindView(R.id.fl_1)
    public FrameLayout mFl1;
    @BindView(R.id.fl_2)
    public FrameLayout mFl2;
    @BindView(R.id.tv_recharge_agree)
    public TextView mTvRechargeAgree;
    @BindView(R.id.tv_recharge_customer)
    public TextView mTvRechargeCustomer;
    @BindView(R.id.ll_native_layout)
    public LinearLayout mLayoutNative;
    @BindView(R.id.rcv_recharge)
    public RecyclerView mRcvRecharge;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.ll_layout)
    public LinearLayout mLlLayout;
    @BindView(R.id.fl_ali_h5_layout)
    public FrameLayout mFlAliH5Layout;
    @BindView(R.id.fl_wechat_h5_layout)
    public FrameLayout mFlWechatH5Layout;
    private View mPayView;
    private RechargeAdapter mRechargeAdapter;
    private RechargeActivity mActivity;
    private PayUtils.Builder mPaymentBuilder;
    /**
     * Effective switch types after setupPayChannels remaps them; 2 means that channel shows its
     * web page instead of the commodity grid. Both stay 0 until setupPayChannels runs, so on the
     * single purchase page path they are never set.
     */
    private int mAliPaySwitchType;
    private int mWxPaySwitchType;
    /**
     * Each web container stays null unless its page was created, which is why the lifecycle
     * callbacks and onKeyDown null-check them; JsBridge also compares against them by identity.
     */
    private AgentWeb mAliAgentWeb;
    private AgentWeb mBuyAgentWeb;
    private AgentWeb mWxAgentWeb;
    /**
     * Full URLs loaded into the matching web pages; JsBridge uses them as the expected origin for
     * toActivity.
     */
    private String mBuyUrl;
    private String mAliPayUrl;
    private String mWxPayUrl;
    /**
     * List handed to RechargeAdapter at construction and refilled in place by loadCommodities;
     * onItemClick indexes it by adapter position, so it must stay in step with what the adapter
     * shows.
     */
    private List<CommodityListBean.WalletCommoditiesBean> mCommodities = new ArrayList<>();
    /**
     * Currently selected channel: it decides which commodities loadCommodities keeps and which
     * channel onItemClick pays with. Starts as Alipay and is overwritten from payTypeDefault in
     * setupPayChannels.
     */
    private int mPayMode = PAY_TYPE_ALI;

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView2() {
        // Typed reference to the host activity, handed to PayUtils.Builder in onItemClick.
        mActivity = (RechargeActivity) activity;
        mTvTitle.setText(R.string.txt_buy_flower);
        // Only the config request runs here; applyPayConfig builds the pay items, web pages and
        // agreement text once the config arrives, so those views and fields are unset until then.
        addDisposable(dataManager.getDiamondConfig()
                .compose(RxSchedulers.ioMain()).compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<PayConfigBean>() {
                    @Override
                    public void onNext(PayConfigBean payConfigBean) {
                        applyPayConfig(payConfigBean);
                    }
                }));
        // Grid and adapter are set up right away over the empty mCommodities, so loadCommodities
        // only has to refill the list and call setNewData.
        mRcvRecharge.setLayoutManager(new GridLayoutManager(this, 2));
        mRechargeAdapter = new RechargeAdapter(mCommodities);
        mRcvRecharge.addItemDecoration(new GridItemDecoration((int) DeviceUtil.dpToPx(15f), 0));
        mRcvRecharge.setAdapter(mRechargeAdapter);
        // Item taps go to onItemClick, which starts payment for the tapped commodity.
        mRechargeAdapter.setOnItemClickListener(this);
        mTvRight.setText("联系客服");
    }

    /**
     * 选择微信支付
     */
    private void selectWechatPay() {
        mWxPayItem.setBackgroundResource(R.drawable.sp_pay_wx_bg);
        mAliPayItem.setBackgroundResource(R.drawable.sp_pay_ali_bg_normal);
        // Switch type 2 shows the WeChat web page in place of the grid and does not request
        // commodities. Otherwise the grid is reloaded only when switching from another mode;
        // tapping WeChat while already in WeChat mode just refreshes the backgrounds.
        if (mWxPaySwitchType == 2) {
            mFlWechatH5Layout.setVisibility(View.VISIBLE);
            mFlAliH5Layout.setVisibility(View.GONE);
            mRcvRecharge.setVisibility(View.GONE);
            mPayMode = PAY_TYPE_WX;
        } else if (mPayMode != PAY_TYPE_WX) {
            mFlWechatH5Layout.setVisibility(View.GONE);
            mFlAliH5Layout.setVisibility(View.GONE);
            mRcvRecharge.setVisibility(View.VISIBLE);
            mPayMode = PAY_TYPE_WX;
            loadCommodities(mPayMode);
        }
    }

    /**
     * 选择支付宝支付
     */
    private void selectAliPay() {
        mWxPayItem.setBackgroundResource(R.drawable.sp_pay_wx_bg_normal);
        mAliPayItem.setBackgroundResource(R.drawable.sp_pay_ali_bg);
        // Mirror of selectWechatPay for Alipay: type 2 shows the Alipay web page, otherwise the
        // grid is reloaded only on an actual mode change.
        if (mAliPaySwitchType == 2) {
            mFlAliH5Layout.setVisibility(View.VISIBLE);
            mFlWechatH5Layout.setVisibility(View.GONE);
            mRcvRecharge.setVisibility(View.GONE);
            mPayMode = PAY_TYPE_ALI;
        } else if (mPayMode != PAY_TYPE_ALI) {
            mFlWechatH5Layout.setVisibility(View.GONE);
            mFlAliH5Layout.setVisibility(View.GONE);
            mRcvRecharge.setVisibility(View.VISIBLE);
            mPayMode = PAY_TYPE_ALI;
            loadCommodities(mPayMode);
        }
    }

    /**
     * 加载商品列表
     */
    private void loadCommodities(int payMode) {
        // Requests the commodity list for payMode; each response clears and refills mCommodities.
        addDisposable(dataManager.getCommodityList(payMode)
                .compose(RxSchedulers.ioMain()).compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<CommodityListBean>(activity) {
                    @Override
                    public void onNext(CommodityListBean commodityListBean) {
                        mCommodities.clear();
                        // Items are kept only when their payMode equals the field mPayMode at
                        // delivery time, not the payMode argument. When walletCommodities is null
                        // the list is cleared but setNewData is not called.
                        if (commodityListBean.walletCommodities != null) {
                            for (int i = 0; i < commodityListBean.walletCommodities.size(); i++) {
                                // 只保留当前选中支付方式的商品
                                if (commodityListBean.walletCommodities.get(i).payMode == mPayMode) {
                                    mCommodities.add(commodityListBean.walletCommodities.get(i));
                                }
                            }
                            mRechargeAdapter.setNewData(mCommodities);
                        }
                    }
                })
        );
    }

    /**
     * 设置充值支付方式
     *
     * @param payConfigBean 充值支付配置
     * @param isReviewNoPay 本地isClosePayError配置
     */
    private void setupPayChannels(PayConfigBean payConfigBean, boolean isReviewNoPay) {
        // Native path: shows the selector, decides the starting mode and effective switch types,
        // builds the pay items, then creates a web page for each channel whose effective type is
        // 2.
        mLayoutNative.setVisibility(View.VISIBLE);

        // 默认的支付方式支付宝/微信
        mPayMode = payConfigBean.payTypeDefault;
        // A payTypeDefault of 0 falls back to Alipay; any other value is used as given.
        if (mPayMode == 0) {
            mPayMode = PAY_TYPE_ALI;
        }
        // 微信
        if (payConfigBean.wxPaySwitchType == 3) {
            // Server type 3 always becomes 2 (web page), even when isReviewNoPay is true; other
            // values pass through unless isReviewNoPay forces them to 1. Example: wx 3, ali 2 with
            // the flag set gives mWxPaySwitchType 2 and mAliPaySwitchType 1.
            mWxPaySwitchType = 2;
        } else {
            mWxPaySwitchType = isReviewNoPay ? 1 : payConfigBean.wxPaySwitchType;
        }
        // 支付宝
        if (payConfigBean.aliPaySwitchType == 3) {
            mAliPaySwitchType = 2;
        } else {
            mAliPaySwitchType = isReviewNoPay ? 1 : payConfigBean.aliPaySwitchType;
        }

        // Pay items are built before the web pages so the views that selectAliPay and
        // selectWechatPay change exist before any of their click listeners can fire.
        initPayViews(payConfigBean);

        // 支付宝支付
        if (mAliPaySwitchType == 2) {
            // A missing token or customer id becomes an empty value, since concatenating null
            // would put the text null into the query string.
            String token = TextUtils.isEmpty(MsApplication.token) ? "" : MsApplication.token;
            String customerId = TextUtils.isEmpty(MsApplication.customerId) ? "" : MsApplication.customerId;
            // Session data, channel name and a fixed version code are appended as query parameters
            // after a '?'; only the base URL is logged.
            mAliPayUrl = payConfigBean.aliPayBugUrl + "?x-access-id="
                    + customerId + "&x-access-token=" + token + "&x-ua=android" + "&x-channel=" + MsApplication.appChannelName
                    + "&x-version-code=141";
            LogUtils2.info(TAG, "url = " + payConfigBean.aliPayBugUrl);
            // The web page fills the Alipay container; the shared mChromeClient and mPageClient
            // see its titles and loads.
            mAliAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mFlAliH5Layout, new FrameLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(-1, 3)//设置进度条颜色与高度
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setWebChromeClient(mChromeClient)
                    .setWebViewClient(mPageClient)
                    .interceptUnkownUrl() //拦截找不到相关页面的Url
                    .createAgentWeb()
                    .ready()
                    .go(mAliPayUrl);

            // Caching is turned off so each visit fetches the page again.
            mAliAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            // 设置购买物H5页面-js调用原生方法
            mAliAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge(mAliAgentWeb, this));
            // The Alipay page starts visible and the WeChat page below starts hidden; the WeChat
            // one appears only when selectWechatPay runs.
            mFlAliH5Layout.setVisibility(View.VISIBLE);
        }

        // 微信支付
        if (mWxPaySwitchType == 2) {
            String token = TextUtils.isEmpty(MsApplication.token) ? "" : MsApplication.token;
            String customerId = TextUtils.isEmpty(MsApplication.customerId) ? "" : MsApplication.customerId;
            mWxPayUrl = payConfigBean.wxPayBuyUrl + "?x-access-id=" + customerId
                    + "&x-access-token=" + token + "&x-ua=android" + "&x-channel=" + MsApplication.appChannelName
                    + "&x-version-code=141";
            LogUtils2.info(TAG, "url = " + payConfigBean.wxPayBuyUrl);
            mWxAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mFlWechatH5Layout, new FrameLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(-1, 3)//设置进度条颜色与高度
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setWebChromeClient(mChromeClient)
                    .setWebViewClient(mPageClient)
                    .interceptUnkownUrl() //拦截找不到相关页面的Url
                    .createAgentWeb()
                    .ready()
                    .go(mWxPayUrl);

            mWxAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            // 设置购买物H5页面-js调用原生方法
            mWxAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge(mWxAgentWeb, this));
            mFlWechatH5Layout.setVisibility(View.GONE);
        }

        // 两者都不是H5支付，才加载本地的配置列表
        if (!(mAliPaySwitchType == 2 && mWxPaySwitchType == 2)) {
            // The grid is loaded whenever at least one channel is native; with both channels on
            // type 2 no commodity request is made.
            loadCommodities(mPayMode);
        }

    }

    /**
     * Shared by all three web pages; it only logs and keeps the default URL handling.
     */
    private WebViewClient mPageClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils2.debug(TAG, "BaseWebActivity onPageStarted");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            Log.d(TAG, "shouldOverrideUrlLoading: ..request = " + webResourceRequest);
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }


    };

    /**
     * Shared title handler for all three pages: certain titles close the screen, any other title
     * replaces the header text.
     */
    private WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("Info", "onProgress:" + newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            LogUtils2.debug(TAG, "title = " + title);
            // 退出支付H5页面
            if ("weixin".equals(title)) {
                // Finishes half a second later, posted through mTvTitle; this title matches none
                // of the checks below, so it is also shown in the header meanwhile.
                mTvTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
            // A title containing the tenpay address closes the screen at once, and the return
            // skips the header update.
            if (!TextUtils.isEmpty(title) && title.contains("https://wx.tenpay.com/")) {
                ToastUtil.showTextShort("微信支付。。");
                finish();
                return;
            }

            if (!TextUtils.isEmpty(title) && title.contains("https://wx.tenpay.com/")) {
                ToastUtil.showTextShort("微信支付。。");
                finish();
                return;
            }

            // A title containing paySuccess closes the screen; every other title is shown in the
            // header.
            if (!TextUtils.isEmpty(title) && title.contains("paySuccess")) {
                ToastUtil.showTextShort("支付宝支付成功");
                finish();
            } else {
                if (null != mTvTitle) {
                    mTvTitle.setText(title);
                }
            }
        }
    };

    /**
     * Each created web page is destroyed after the activity's own teardown; pages never created
     * stay null and are skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 购买币的选择支付方式H5页面
        if (mBuyAgentWeb != null) {
            mBuyAgentWeb.getWebLifeCycle().onDestroy();
        }

        // 支付宝支付H5页面
        if (mAliAgentWeb != null) {
            mAliAgentWeb.getWebLifeCycle().onDestroy();
        }

        // 微信支付H5页面
        if (mWxAgentWeb != null) {
            mWxAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        // The annotation binds only R.id.tv_right; the pay items get their own listeners in
        // initPayViews, so the channel cases here run only if this method is called with those
        // views.
        switch (view.getId()) {
            case R.id.layout_alipay:
                selectAliPay();
                break;
            case R.id.layout_wxpay:
                selectWechatPay();
                break;
            case R.id.tv_right:
                ActivityUtils.openCustomerService(activity);
                break;
            default:
                break;
        }
    }

    /**
     * 调整充值item 宽度
     */
    private void adjustPayItemWidth() {
        // Sizes both pay items to sit two per row with three 15dp gaps. Example: width 1080 px
        // where 15dp is 45 px gives (1080 − 135) / 2 = 472.5, truncated to 472 px. A width of 0 or
        // less leaves the inflated sizes.
        int w = SystemUtils.getScreenWidth();
        if (w > 0) {
            // 3个间距
            float itemW = (w - DeviceUtil.dpToPx(15f) * 3) / 2f;
            // The items were already added to mFl1/mFl2 before this posted call runs, so
            // getLayoutParams returns the params those containers assigned.
            ViewGroup.LayoutParams lp = mAliPayItem.getLayoutParams();
            lp.width = (int) itemW;
            mAliPayItem.setLayoutParams(lp);
            lp = mWxPayItem.getLayoutParams();
            lp.width = (int) itemW;
            mWxPayItem.setLayoutParams(lp);
        }

    }

    /**
     * 初始化支付方式布局
     *
     * @param payConfigBean 支付配置
     */
    private void initPayViews(PayConfigBean payConfigBean) {
        // Both items are inflated fresh on every call and get their parents only here; mAliPayItem
        // and mWxPayItem stay null until this runs.
        mAliPayItem = (FrameLayout) View.inflate(activity, R.layout.layout_pay_ali, null);
        mWxPayItem = (FrameLayout) View.inflate(activity, R.layout.layout_pay_wx, null);
        mWxRecommendIcon = mWxPayItem.findViewById(R.id.iv_wx_tuijian);
        mAliRecommendIcon = mAliPayItem.findViewById(R.id.iv_ali_tuijian);
        // 微信
        if (payConfigBean.payTypeDefault == PAY_TYPE_WX) {
            // The default channel goes in the first slot and gets the highlighted background; any
            // value other than 2 puts Alipay first.
            mFl1.addView(mWxPayItem);
            mFl2.addView(mAliPayItem);
            mWxPayItem.setBackgroundResource(R.drawable.sp_pay_wx_bg);
        } else if (payConfigBean.payTypeDefault == PAY_TYPE_ALI) {
            // 支付宝
            mFl1.addView(mAliPayItem);
            mFl2.addView(mWxPayItem);
            mAliPayItem.setBackgroundResource(R.drawable.sp_pay_ali_bg);
        } else {
            mFl1.addView(mAliPayItem);
            mFl2.addView(mWxPayItem);
            mAliPayItem.setBackgroundResource(R.drawable.sp_pay_ali_bg);
        }

        // 标记推荐
        mAliRecommendIcon.setVisibility(payConfigBean.payTypeDefault == 1 ? View.VISIBLE : View.GONE);
        // The recommend badge follows payTypeDefault only: with a default of 0 neither badge
        // shows, even though Alipay is selected.
        mWxRecommendIcon.setVisibility(payConfigBean.payTypeDefault == 2 ? View.VISIBLE : View.GONE);

        // Item taps route to selectWechatPay and selectAliPay through the small wrappers below.
        mWxPayItem.setOnClickListener(v -> onWechatItemClick(v));
        mAliPayItem.setOnClickListener(v -> onAliItemClick(v));

        // 界面加载时调用布局可能不能立即生效
        mAliPayItem.post(() -> {
            adjustPayItemWidth();
        });

        // 关闭了任何一个通道
        if (payConfigBean.aliPaySwitchType == 4) {
            // Type 4 hides the item; this reads the raw config value, so it applies even when
            // isReviewNoPay turned the effective type into 1.
            mAliPayItem.setVisibility(View.GONE);
        }
        if (payConfigBean.wxPaySwitchType == 4) {
            mWxPayItem.setVisibility(View.GONE);
        }
    }

    /**
     * 点击支付宝支付
     */
    private void onAliItemClick(View view) {
        selectAliPay();
    }

    /**
     * 点击微信支付
     */
    private void onWechatItemClick(View view) {
        selectWechatPay();
    }

    /**
     * 应用支付配置
     *
     * @param payConfigBean 支付配置数据实体
     */
    private void applyPayConfig(PayConfigBean payConfigBean) {
        // ------------ 读取本地配置 ------------- 开始 ---------------------
        SharedPreferences preferences = activity.getSharedPreferences("config", MODE_PRIVATE);
        // Local flag; when true, setupPayChannels forces every channel whose server type is not 3
        // to type 1.
        boolean isReviewNoPay = preferences.getBoolean("isClosePayError", false);
        // ------------ 读取本地配置 ------------- 结束 ---------------------

        // 支付宝是否弹出H5页面
        int aliPayType = payConfigBean.aliPaySwitchType;
        // 微信是否弹出H5页面
        int wxPayType = payConfigBean.wxPaySwitchType;

        // The single purchase page needs both channels at type 2 or 3. Example: ali 3, wx 2 with
        // the flag off loads buyUrl; ali 3, wx 3 loads buyUrl even with the flag on, because only
        // a 2 sends it to setupPayChannels.
        if ((aliPayType == 3 || aliPayType == 2) && (wxPayType == 3 || wxPayType == 2)) {
            // This branch returns early, so setupAgreementText does not run for it.
            if (isReviewNoPay && (aliPayType == 2 || wxPayType == 2)) {
                setupPayChannels(payConfigBean, isReviewNoPay);
                return;
            }

            // 购买物H5页面-gone原有界面
            mLayoutNative.setVisibility(View.GONE);

            String token = TextUtils.isEmpty(MsApplication.token) ? "" : MsApplication.token;
            String customerId = TextUtils.isEmpty(MsApplication.customerId) ? "" : MsApplication.customerId;
            // Same query parameters as the per-channel pages, appended to buyUrl.
            mBuyUrl = payConfigBean.buyUrl + "?x-access-id=" + customerId
                    + "&x-access-token=" + token + "&x-ua=android" + "&x-channel=" + MsApplication.appChannelName
                    + "&x-version-code=141";
            LogUtils2.info(TAG, "url = " + payConfigBean.buyUrl);
            // The purchase page is attached to mLlLayout with LinearLayout params, while the
            // channel pages sit in FrameLayouts; it is the only page onKeyDown offers keys to.
            mBuyAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mLlLayout, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(-1, 3)//设置进度条颜色与高度
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setWebChromeClient(mChromeClient)
                    .setWebViewClient(mPageClient)
                    .interceptUnkownUrl() //拦截找不到相关页面的Url
                    .createAgentWeb()
                    .ready()
                    .go(mBuyUrl);
            mBuyAgentWeb.getWebCreator().getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            // 设置购买物H5页面-js调用原生方法
            mBuyAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge(mBuyAgentWeb, this));
        } else {
            // 原生支付布局
            setupPayChannels(payConfigBean, isReviewNoPay);
        }

        // 充值协议设置
        setupAgreementText(payConfigBean);
    }

    /**
     * 充值协议布局
     *
     * @param payConfigBean 配置文件
     */
    private void setupAgreementText(PayConfigBean payConfigBean) {
        // 充值协议
        mTvRechargeAgree.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod, set above, lets the ClickableSpan receive taps; a transparent
        // highlight hides the pressed-state background.
        mTvRechargeAgree.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens rechargeAgreementUrl in WebViewActivity through the url extra.
                openActivity(new Intent(getAgreementContext(RechargeActivity.this), WebViewActivity.class)
                        .putExtra("url", payConfigBean.rechargeAgreementUrl));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super drops the underline and keeps the colour set
                // through SpanUtils instead of the link colour.
                ds.setUnderlineText(false);
            }

        };

        SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                .append("充值即代表你已成年，并同意")
                .foregroundColor(activity.getResources().getColor(R.color.main_text_grey))
                .append("《用户充值协议》")
                .foregroundColor(activity.getResources().getColor(R.color.main_blue))
                .clickSpan(clickableSpan)
                .create();
        mTvRechargeAgree.setText(spannableStringBuilder);

        // 点击联系客服 询问充值问题
        mTvRechargeCustomer.setMovementMethod(LinkMovementMethod.getInstance());
        mTvRechargeCustomer.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));
        ClickableSpan clickableSpanCustomer = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same customer-service action as the header button, reached through the static
                // context accessor.
                ActivityUtils.openCustomerService(getServiceContext(RechargeActivity.this));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

        };

        spannableStringBuilder = new SpanUtils()
                .append("点击")
                .foregroundColor(activity.getResources().getColor(R.color.main_text_grey))
                .append("联系客服")
                .foregroundColor(activity.getResources().getColor(R.color.main_blue))
                .clickSpan(clickableSpanCustomer)
                .append("咨询充值问题")
                .foregroundColor(activity.getResources().getColor(R.color.main_text_grey))
                .create();
        mTvRechargeCustomer.setText(spannableStringBuilder);

    }

    /**
     * 弹出支付调起
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes mCommodities directly, so it must match the adapter's data; the
        // commodity id is sent as the order id and its price, as text, as the order info.
        LogUtils2.debug(TAG, "mList.get(position) = " + mCommodities.get(position));
        // The builder is kept in a field because onSuccess needs it to dismiss its dialog.
        mPaymentBuilder = new PayUtils.Builder()
                .setActivity(mActivity)
                .setService(dataManager)
                .setOrderId(mCommodities.get(position).id)
                .setOrderInfo(mCommodities.get(position).price + "")
                .setCallback(new PayListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.showTextShort("支付成功");
                        // RechargeSuccess is posted on RxBus before closing so subscribers
                        // elsewhere learn of the completed payment.
                        RxBus.getInstance().post(new RechargeSuccess());
                        mPaymentBuilder.dismissDialog();
                        finish();
                    }

                    @Override
                    public void onFailure(String code) {
                        // Code 6001 is reported as a cancellation; any other code is shown with
                        // its value. Failures leave the screen open.
                        if ("6001".equals(code)) {
                            ToastUtil.showTextShort("取消支付");
                        } else {
                            ToastUtil.showTextShort("支付失败,错误码为:" + code);
                        }
                    }

                });
        // Pays with whichever channel is selected at the moment the item is tapped.
        mPaymentBuilder.pay(mPayMode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are offered to the purchase page first and reach the activity only when it does not
        // consume them; the channel pages are never offered keys.
        return ((mBuyAgentWeb != null && mBuyAgentWeb.handleKeyEvent(keyCode, event)) || super.onKeyDown(keyCode, event));
    }

    /**
     * Static accessors on an owner instance; the span click handlers reach the host context
     * through getServiceContext and getAgreementContext.
     */
    public static Activity getServiceContext(RechargeActivity owner) {
        return owner.activity;
    }

    public static int getPayMode(RechargeActivity owner) {
        return owner.mPayMode;
    }

    public static RechargeAdapter getRechargeAdapter(RechargeActivity owner) {
        return owner.mRechargeAdapter;
    }

    public static PayUtils.Builder getPaymentBuilder(RechargeActivity owner) {
        return owner.mPaymentBuilder;
    }

    public static Activity getAgreementContext(RechargeActivity owner) {
        return owner.activity;
    }

    public static List getCommodityList(RechargeActivity owner) {
        return owner.mCommodities;
    }

    /**
     * Applies a config the same way as the request made in initView2.
     */
    public static void onPayConfigLoaded(RechargeActivity owner, PayConfigBean payConfigBean) {
        owner.applyPayConfig(payConfigBean);
    }

    /**
     * Web pages are paused before the activity and, in onResume, resumed before it.
     */
    @Override
    public void onPause() {
        // 购买币的选择支付方式H5页面
        if (mBuyAgentWeb != null) {
            mBuyAgentWeb.getWebLifeCycle().onPause();
        }

        // 支付宝支付H5页面
        if (mAliAgentWeb != null) {
            mAliAgentWeb.getWebLifeCycle().onPause();
        }

        // 微信支付H5页面
        if (mWxAgentWeb != null) {
            mWxAgentWeb.getWebLifeCycle().onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // 购买币的选择支付方式H5页面
        if (mBuyAgentWeb != null) {
            mBuyAgentWeb.getWebLifeCycle().onResume();
        }

        // 支付宝支付H5页面
        if (mAliAgentWeb != null) {
            mAliAgentWeb.getWebLifeCycle().onResume();
        }

        // 微信支付H5页面
        if (mWxAgentWeb != null) {
            mWxAgentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
    }

    /**
     * Bridge registered under the script name android on each web page. As an inner class it reads
     * the activity's current web and URL fields when checking the origin.
     */
    public class JsBridge {
        private RechargeActivity activity;
        private AgentWeb agent;

        public JsBridge(AgentWeb agent, RechargeActivity activity) {
            this.activity = activity;
            this.agent = agent;
        }

        /**
         * True only when the page now shown by this bridge's web view has the same scheme and
         * host, ignoring case, as the URL loaded into it; paths and queries are not compared.
         * Example: an https page on the same host passes, the same host over http fails.
         */
        private boolean isFromConfiguredPage() {
            if (agent == null) {
                return false;
            }
            String pageUrl = agent.getWebCreator().getWebView().getUrl();
            // The base is chosen by identity: the purchase page, then the Alipay page, and the
            // WeChat URL for anything else.
            String baseUrl = agent == mBuyAgentWeb ? mBuyUrl : (agent == mAliAgentWeb ? mAliPayUrl : mWxPayUrl);
            if (pageUrl == null || baseUrl == null) {
                return false;
            }
            Uri page = Uri.parse(pageUrl);
            Uri base = Uri.parse(baseUrl);
            return base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                    && base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme());
        }

        public RechargeActivity getActivity(JsBridge bridge) {
            return bridge.activity;
        }

        @JavascriptInterface
        public void callAndroid() {
            // Called from page script: closes the screen and reports completion.
            activity.finish();
            ToastUtil.showTextShort("支付完成");
        }

        @JavascriptInterface
        public void callAndroidFailed() {
            activity.finish();
        }

        /**
         * 跳转到原生的某个页面（可带参数）
         *
         * @param className 类全名
         * @param params    附带的参数
         */
        @JavascriptInterface
        public void toActivity(String className, String params) {
            // Bridge calls arrive off the main thread, while WebView.getUrl in the origin check
            // and startActivity belong on it, so all the work is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isFromConfiguredPage()) {
                        return;
                    }
                    try {
                        Class<?> c = Class.forName(className);
                        // Only Activity subclasses are started; any other loaded class is ignored.
                        if (!Activity.class.isAssignableFrom(c)) {
                            return;
                        }
                        Intent intent = new Intent(getActivity(JsBridge.this), c);
                        if (!TextUtils.isEmpty(params)) {
                            // params is a JSON array of ParamBean; each element's key and value
                            // become one extra. A null or empty string adds no extras.
                            List<ParamBean> list = JSON.parseArray(params, ParamBean.class);
                            if (list != null && list.size() > 0) {
                                for (ParamBean p : list) {
                                    intent.putExtra(p.key, p.value);
                                }
                            }
                        }
                        getActivity(JsBridge.this).startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        // An unknown class name only prints a stack trace; nothing is started.
                        e.printStackTrace();
                    }
                }
            });
        }

    }
}
