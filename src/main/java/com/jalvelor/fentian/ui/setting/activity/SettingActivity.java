package com.jalvelor.fentian.ui.setting.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import account.session.ForegroundChecker;

import app.api.ApiRepository;
import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.FileUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.InitHttpBean;
import com.jalvelor.fentian.module.event.LoginEvent;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.common.WebViewActivity;
import com.jalvelor.fentian.ui.mine.activity.FeedbackActivity;
import com.jalvelor.fentian.ui.mine.activity.GroupIMActivity;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;
import com.jalvelor.fentian.ui.mine.activity.MarkListActivity;
import com.jalvelor.fentian.ui.order.activity.OrderDetailActivity;
import com.jalvelor.fentian.widget.switchbtn.SwitchButton;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MsgService;

import java.io.File;

import javax.inject.Inject;

/**
 * 设置: account and privacy screens, notification and pay switches, clearing the cache, chats
 * and calls, the agreement pages, rating, resetting the app and logging out.
 */
public class SettingActivity extends SimpleActivity {

    public static final String TAG = "SettingActivity";

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.sbtn_msg_tip)
    public SwitchButton mSbtnMsgTip;
    @BindView(R.id.sbtn_bill_notice)
    public SwitchButton mSbtnBillNotice;
    @BindView(R.id.sbtn_pay_error)
    public SwitchButton mSbtnPayError;
    @BindView(R.id.sbtn_group_notice)
    public SwitchButton mSbtnGroupNotice;
    @BindView(R.id.layout_pay)
    public RelativeLayout mRlPay;
    @BindView(R.id.rl_open_notification)
    public RelativeLayout mRlOpenNotify;
    @BindView(R.id.rl_clear_chated)
    public RelativeLayout mRlClearChat;
    @BindView(R.id.rl_clear_call)
    public RelativeLayout mRlClearCall;
    @BindView(R.id.rl_order)
    public RelativeLayout mRlOrder;
    @BindView(R.id.rl_group_im)
    public RelativeLayout mRlGroupIm;
    @BindView(R.id.sbtn_emoji_search)
    public SwitchButton mSbtnEmojiSearch;

    @Inject
    public ApiRepository mCallLogRepo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initBinding() {
        buildActivityComponent().injectSetting(this);
    }

    @Override
    public void initView2() {
        mTvTitle.setText("设置");

        mSbtnMsgTip.setCheckedNoEvent(ForegroundChecker.getNotificationToggle());
        mSbtnMsgTip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 通知栏提醒开关, kept across restarts like the one in HideSettingActivity
            NIMClient.toggleNotification(isChecked);
            ForegroundChecker.setNotificationToggle(isChecked);
            ForegroundChecker.setRingToggle(isChecked);
            StatusBarNotificationConfig config = ForegroundChecker.getStatusConfig();
            config.ring = isChecked;
            ForegroundChecker.setStatusConfig(config);
            NIMClient.updateStatusBarNotificationConfig(config);
            ToastUtil.showTextShort(isChecked ? "已开启" : "已关闭");
        });

        // 防骚扰: "1" on; the server is told, and a refusal puts the switch back.
        mSbtnGroupNotice.setCheckedNoEvent(MsApplication.customerCenter != null
                && "1".equals(MsApplication.customerCenter.harassSwitchStatus));
        mSbtnGroupNotice.setOnCheckedChangeListener((buttonView, isChecked) -> addDisposable(dataManager
                .setHarassSetting(isChecked ? "OPEN" : "OFF")
                .compose(RxSchedulers.<HttpResponse<Object>>applySchedulers())
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(activity) {
                    @Override
                    public void onNext(HttpResponse<Object> response) {
                        if (response.getCode() == 0) {
                            if (MsApplication.customerCenter != null) {
                                MsApplication.customerCenter.harassSwitchStatus = isChecked ? "1" : "2";
                            }
                            ToastUtil.showTextShort(isChecked ? "已开启" : "已关闭");
                        } else {
                            mSbtnGroupNotice.setCheckedNoEvent(!isChecked);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        mSbtnGroupNotice.setCheckedNoEvent(!isChecked);
                    }
                })));

        // Local switches; isClosePayError is read by RechargeActivity.
        bindPreferenceSwitch(mSbtnPayError, "isClosePayError");
        bindPreferenceSwitch(mSbtnBillNotice, "bill_notice");
        bindPreferenceSwitch(mSbtnEmojiSearch, "emoji_search");

        // Bills and mass greetings are anchor entries, shown to certified users only.
        boolean certified = MsApplication.customerCenter != null && MsApplication.customerCenter.certification;
        mRlGroupIm.setVisibility(certified ? View.VISIBLE : View.GONE);
        mRlOrder.setOnClickListener(v -> launchActivity(new Intent(activity, OrderDetailActivity.class)));
        mRlGroupIm.setOnClickListener(v -> launchActivity(new Intent(activity, GroupIMActivity.class)));
    }

    private void bindPreferenceSwitch(SwitchButton switchButton, final String key) {
        switchButton.setCheckedNoEvent(preferences.getBoolean(key, false));
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.putBoolean(key, isChecked));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.layout_pay:
                mSbtnPayError.setChecked(!mSbtnPayError.isChecked());
                break;
            case R.id.rl_open_notification:
                SystemUtils.checkNotificationPermission(activity, true);
                break;
            case R.id.rl_clear_chated:
                confirm("确定清空所有聊天记录吗？", new Runnable() {
                    @Override
                    public void run() {
                        NIMClient.getService(MsgService.class).clearMsgDatabase(true);
                        ToastUtil.showTextShort("聊天记录已清空");
                    }
                });
                break;
            case R.id.rl_clear_call:
                confirm("确定清空所有通话记录吗？", new Runnable() {
                    @Override
                    public void run() {
                        clearCallRecords();
                    }
                });
                break;
            case R.id.rl_account_safe:
                launchActivity(new Intent(activity, AccountSecurityActivity.class));
                break;
            case R.id.rl_black_list:
                launchActivity(new Intent(activity, BlacklistActivity.class));
                break;
            case R.id.rl_one_step_gone:
                launchActivity(new Intent(activity, OneKeyStealthActivity.class));
                break;
            case R.id.rl_clear_cache:
                clearCache();
                break;
            case R.id.rl_mulite_luange:
                launchActivity(new Intent(Settings.ACTION_LOCALE_SETTINGS));
                break;
            case R.id.rl_about_hk:
                launchActivity(new Intent(activity, AboutActivity.class));
                break;
            case R.id.rl_feed_back:
                launchActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.rl_to_score:
                openMarket();
                break;
            case R.id.rl_open_permission:
                launchActivity(new Intent(activity, SysPermissionActivity.class));
                break;
            case R.id.rl_permission_set:
                launchActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));
                break;
            case R.id.tv_logout:
                confirm("确定退出登录吗？", new Runnable() {
                    @Override
                    public void run() {
                        logout();
                    }
                });
                break;
            case R.id.rl_secrecy_setting:
                launchActivity(new Intent(activity, SecrecySettingActivity.class));
                break;
            case R.id.rl_reset_app:
                confirm("重置后将清除本应用的全部数据，确定重置吗？", new Runnable() {
                    @Override
                    public void run() {
                        SystemUtils.clearAppData(activity);
                    }
                });
                break;
            case R.id.rl_mark_list:
                launchActivity(new Intent(activity, MarkListActivity.class));
                break;
            case R.id.rl_location:
                launchActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case R.id.rl_info_collect:
            case R.id.rl_sdk_info:
            case R.id.rl_about_user_agreement:
            case R.id.rl_privacy_policy:
            case R.id.rl_user_manager_info:
                openAgreementPage(view.getId());
                break;
            default:
                break;
        }
    }

    private void confirm(String content, final Runnable action) {
        DialogUtils.showCustomDialogTwoButtons(activity, content, getString(R.string.ensure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        action.run();
                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private void clearCallRecords() {
        addDisposable(mCallLogRepo.postEmptyRequest()
                .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(activity) {
                    @Override
                    public void onNext(HttpResponse<Object> response) {
                        if (response.getCode() == 0) {
                            ToastUtil.showTextShort("通话记录已清空");
                        } else {
                            ToastUtil.showTextShort(response.getMessage());
                        }
                    }
                }));
    }

    private void clearCache() {
        String cacheRoot = FileUtils.getAppCacheRoot();
        if (cacheRoot != null) {
            FileUtils.deleteRecursively(new File(cacheRoot));
        }
        File externalCache = getExternalCacheDir();
        if (externalCache != null) {
            FileUtils.deleteRecursively(externalCache);
        }
        ToastUtil.showTextShort("缓存已清除");
    }

    private void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showTextShort("未找到应用市场");
        }
    }

    /**
     * The agreement pages come from the init data; without it the init data is loaded first.
     */
    private void openAgreementPage(final int viewId) {
        if (MsApplication.appInitHttpItem != null) {
            showAgreementPage(viewId, MsApplication.appInitHttpItem);
            return;
        }
        addDisposable(dataManager.initApp()
                .compose(RxSchedulers.<HttpResponse<InitBean>>applySchedulers())
                .compose(RxSchedulers.<InitBean>handleResult())
                .subscribeWith(new LoadingSubscriber<InitBean>(activity) {
                    @Override
                    public void onNext(InitBean initBean) {
                        MsApplication.applyInitBean(initBean);
                        if (initBean.appInitHttpItemVO != null) {
                            showAgreementPage(viewId, initBean.appInitHttpItemVO);
                        }
                    }
                }));
    }

    private void showAgreementPage(int viewId, InitHttpBean item) {
        String url;
        switch (viewId) {
            case R.id.rl_info_collect:
                url = item.collectPersonalInfoListsUrl;
                break;
            case R.id.rl_sdk_info:
                url = item.otherSDKUrl;
                break;
            case R.id.rl_about_user_agreement:
                url = item.userAgreementUrl;
                break;
            case R.id.rl_privacy_policy:
                url = item.privacyClauseUrl;
                break;
            default:
                url = item.userViolationManagementUrl;
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.startWebView(activity, url);
        }
    }

    /**
     * Drops the stored tokens and the IM login, tells the open screens, and starts over at the
     * login screen.
     */
    private void logout() {
        if (!TextUtils.isEmpty(MsApplication.customerId)) {
            DataManager.getInstance().clearUserToken(MsApplication.customerId);
        }
        NimUIKit.logout();
        MsApplication.applyUserBean(null);
        RxBus.getDefault().post(new LoginEvent(true));
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchActivity(intent);
        finish();
    }
}
