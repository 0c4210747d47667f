/*
 * Login screen offering phone-and-password login and third-party login, with every action gated by
 * an agreement checkbox. initData2 resets the session globals, wires up the views and requests the
 * init config; only when that request succeeds do setupProtocolText build the agreement links and
 * initLoginState subscribe to bus events, load the last login type and prefill the saved account.
 * A successful login writes customerId and token into MsApplication and its userBean, sends a
 * device-id update, then opens MainActivity or CompleteInfoActivity depending on initCustomerInfo.
 * The third-party parameters are kept in fields so that a ReLoginEvent can repeat the same
 * request.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;
import app.presenter.InitPresenter;
import app.ui.contract.LoginContract;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.ViewUtils;
import app.util.WindowHeightAdjuster;
import app.util.LogUtils2;
import app.util.Md5Utils;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.LastLoginBean;
import com.jalvelor.fentian.module.bean.LoginBean;
import com.jalvelor.fentian.module.bean.UserInfoData;
import com.jalvelor.fentian.module.db.UserBean;
import com.jalvelor.fentian.module.event.LoginEvent;
import com.jalvelor.fentian.module.event.ReLoginEvent;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.service.MarkNameServer;
import com.jalvelor.fentian.ui.base.BaseActivity;
import com.jalvelor.fentian.ui.common.WebViewActivity;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.util.MsNativeUtils;
import com.jalvelor.fentian.util.SpanUtils;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;
import com.jalvelor.fentian.widget.listener.CheckedChangedListenerPwd;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity<InitPresenter> implements LoginContract.LoginView {
    public static final String TAG = "LoginActivity";
    /**
     * This is the flag loginByMobile receives, not the checkbox state; the checkbox is only read
     * to gate clicks and is persisted under SP_HAS_AGREE_LOGIN.
     */
    private boolean agreed = false;

    @BindView(R.id.checkbox_pwd)
    public CheckBox mCheckboxPwd;

    @BindView(R.id.checkbox_agree)
    public CheckBox mCheckAgree;

    @BindView(R.id.tv_agree_tips)
    public TextView mTvAgreeTips;
    @BindView(R.id.edt_print_pwd)
    public EditPwd mEdtPrintPwd;
    @BindView(R.id.iv_last_login_phone)
    public ImageView mIvLastLoginPhone;
    @BindView(R.id.iv_login_logger)
    public ImageView mIvLoginLogger;
    @BindView(R.id.tv_login_protocol)
    public TextView mTvLoginProtocol;
    @BindView(R.id.relayout)
    public RelativeLayout mRelayout;
    @BindView(R.id.edt_phone_num)
    public EditPhoneNum mEdtPhoneNum;
    /**
     * Set by doThirdPartyLogin so that a ReLoginEvent can replay the same request; while it is
     * null, a ReLoginEvent does nothing.
     */
    private Map<String, String> loginParams;
    private int loginType;
    /**
     * Dismissed through DialogUtils.dismissDialog both before a third-party request and after its
     * success.
     */
    private Dialog loadingDialog2;

    // 供同包的辅助类取得宿主上下文
    public static BaseActivity getHostActivity(LoginActivity loginActivity) {
        // XposedWarningRunnable uses this inherited activity reference as its dialog context.
        return loginActivity.activity;
    }

    @Override
    public void initExtra() {
        buildActivityComponent().injectLogin(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    // 拉取上次登录方式
    private void fetchLastLoginType() {
        // Only loginType 4 shows the last-login badge next to the phone login; a null bean or any
        // other type leaves the layout's default visibility.
        addDisposable(dataManager.getLastLoginType()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<LastLoginBean>() {
                    @Override
                    public void onNext(LastLoginBean lastLoginBean) {
                        if (lastLoginBean != null) {
                            if (lastLoginBean.loginType == 4) {
                                mIvLastLoginPhone.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
    }

    private void logHost() {
        LogUtils2.debug(TAG, "HOST = " + MsApplication.baseUrl);
    }

    /**
     * Protocol text and login state are set up only on success; on error just a dialog is shown,
     * so no bus subscriptions are made and no saved account is prefilled.
     */
    private void fetchInitConfig() {
        addDisposable(dataManager.initApp()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<InitBean>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        DialogUtils.showCustomDialog(activity, e.getDisplayMessage(), getString(R.string.ok),
                                (dialog, which) -> dialog.dismiss());
                    }

                    @Override
                    public void onNext(InitBean initBean) {
                        LoginActivity.this.setupProtocolText(initBean);
                        LoginActivity.this.initLoginState();
                    }
                }));
    }

    @Override
    public void initData2() {
        // The screen starts logged out: the global customerId and token are blanked, so any
        // request made before a new login carries empty values.
        MsApplication.customerId = "";
        MsApplication.token = "";
        MsApplication.getPreferenceHelper().putString("sp_update_location_data", "");

        // 状态栏使用浅色模式
        if (Build.VERSION.SDK_INT > 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mCheckboxPwd.setOnCheckedChangeListener(new CheckedChangedListenerPwd(mEdtPrintPwd));

        // WindowHeightAdjuster is attached to the root RelativeLayout.
        WindowHeightAdjuster.attach(mRelayout, activity);

        // Tapping the logo opens the URL chooser dialog through showLoginHelp.
        mIvLoginLogger.setOnClickListener(this::showLoginHelp);
        fetchInitConfig();

        // The checkbox and tip are shown before the init config arrives; setupProtocolText later
        // sets the tip's final visibility from the saved agreement.
        mCheckAgree.setVisibility(View.VISIBLE);
        mTvAgreeTips.setVisibility(View.VISIBLE);

        // The 200 ms delay gives layout time to run, so mCheckAgree.getLeft() returns its laid-out
        // position rather than 0.
        mTvLoginProtocol.postDelayed(this::adjustAgreeTipsMargin, 200);
    }

    private void initLoginState() {
        // Any existing NIM session is ended before a new login is made.
        NimUIKit.logout();

        this.clearSession();

        // Registered on the presenter rather than through addDisposable, so it follows the
        // presenter's subscription lifetime; any LoginEvent closes this screen.
        presenter.addSubscribe(RxBus.getDefault().toFlowable(LoginEvent.class).subscribeWith(new LoadingSubscriber<LoginEvent>() {
            @Override
            public void onNext(LoginEvent loginEvent) {
                finish();
            }
        }));

        MsApplication.shortDeviceId = SystemUtils.getDeviceId(MsApplication.getInstance());
        fetchLastLoginType();

        // The message is cleared only when OK is pressed, so a dialog closed any other way shows
        // it again the next time this runs.
        String logoutMessage = MsApplication.getPreferenceHelper().getString("logout_message", "");
        if (!TextUtils.isEmpty(logoutMessage)) {
            DialogUtils.showCustomDialog(activity, logoutMessage, getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MsApplication.getPreferenceHelper().putString("logout_message", "");
                        }
                    });
        }

        addDisposable(RxBus.getDefault().toFlowable(ReLoginEvent.class).subscribeWith(new LoadingSubscriber<ReLoginEvent>() {
            @Override
            public void onNext(ReLoginEvent event) {
                if (loginParams != null) {
                    doThirdPartyLogin(loginParams, loginType);
                }
            }
        }));
        // The presenter's init config load runs here, after the bus subscriptions are in place.
        this.presenter.loadInitConfig();
        List<UserBean> list = DataManager.getInstance().getUserList();
        // Only the first stored user is used, and only if its phone number passes validation.
        // After a phone login the stored pwd is "", so the password field is then prefilled empty.
        if (list != null && list.size() > 0) {
            UserBean userBean = list.get(0);
            String phone = userBean.phoneNum;
            if (CommonUtils.isValidPhone(phone)) {          //校验手机格式，通过则set
                mEdtPhoneNum.setText(phone);
                mEdtPrintPwd.setText(userBean.pwd);
            }
        }
    }

    private void clearSession() {
    }

    private void showLoginHelp(View view) {
        DialogUtils.showChooseUrlDialog(activity);
    }

    /**
     * Aligns the tip with the checkbox: a checkbox left of 200 px gives a leftMargin of 70, and a
     * left under 130 gives a negative margin. The cast requires the tip's parent to be a
     * LinearLayout. The null check covers views that are no longer bound.
     */
    private void adjustAgreeTipsMargin() {
        if (mCheckAgree != null) {
            int left = mCheckAgree.getLeft();
            LogUtils2.debug(TAG, "checkAgree left = " + left);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvAgreeTips.getLayoutParams();
            layoutParams.leftMargin = left - 130;
            mTvAgreeTips.setLayoutParams(layoutParams);
        }
    }

    private void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Persisted so that setupProtocolText restores the checkbox on the next launch.
        MsApplication.getPreferenceHelper().putBoolean("SP_HAS_AGREE_LOGIN", isChecked);
        if (isChecked) {
            mTvAgreeTips.setVisibility(View.GONE);
        } else {
            mTvAgreeTips.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_forget_pwd, R.id.tv_login_phone, R.id.tv_register})
    public void onClick(View view) {
        // All three buttons share the same gate: while the checkbox is unchecked they show the
        // tip, play the shake animation and return without navigating.
        boolean checked = mCheckAgree.isChecked();
        switch (view.getId()) {
            // 忘记密码
            case R.id.tv_forget_pwd: {
                if (!checked) {
                    mTvAgreeTips.setVisibility(View.VISIBLE);
                    propertyValuesHolderDown(mTvAgreeTips);
                    return;
                }
                launchActivity(new Intent(activity, ForgetPwdActivity.class));
                break;
            }
            // 登录
            case R.id.tv_login_phone: {
                if (!checked) {
                    mTvAgreeTips.setVisibility(View.VISIBLE);
                    propertyValuesHolderDown(mTvAgreeTips);
                    return;
                }
                ViewUtils.hideSoftInput(activity);
                doPhoneLogin();
                break;
            }
            // 注册
            case R.id.tv_register: {
                if (!checked) {
                    mTvAgreeTips.setVisibility(View.VISIBLE);
                    propertyValuesHolderDown(mTvAgreeTips);
                    return;
                }
                launchActivity(new Intent(activity, RegisterActivity.class));
                break;
            }
            default:
                break;
        }
    }

    /**
     * 属性动画值持有者
     */
    public void propertyValuesHolderDown(View view) {
        ToastUtil.showLong(getString(R.string.login_agree_tips));
        ViewUtils.hideSoftInput(activity);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f
                        , 0.98f, 0.99f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f
                        , 0.98f, 0.99f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f
                        , 0.98f, 0.99f, 1f));
        animator.setDuration(130);
        animator.setRepeatCount(3);
        animator.start();
    }

    /**
     * Validates the phone number first; the password message is used only when the phone is valid,
     * so the user sees one error at a time. The password is sent as its MD5 hash, and the phone
     * number with its spaces removed.
     */
    private void doPhoneLogin() {
        String phoneNum = mEdtPhoneNum.getText().toString();
        String pwd = mEdtPrintPwd.getText().toString();
        String tip = "";
        if (!CommonUtils.isValidPhone(phoneNum)) {
            tip = getString(R.string.phone_num_illegal);
        }

        if (!CommonUtils.isValidAccount(pwd) && TextUtils.isEmpty(tip)) {
            tip = getString(R.string.PWD_point);
        }

        if (!TextUtils.isEmpty(tip)) {
            DialogUtils.showCustomDialog(activity, tip, getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            return;
        }

        String newPwd = Md5Utils.md5(pwd);
        String formattedPhone = CommonUtils.removeSpaces(phoneNum);

        addDisposable(dataManager.loginByMobile(formattedPhone, newPwd, 0, SystemUtils.getDeviceModel(activity), agreed)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<LoginBean>(activity) {
                    @Override
                    public void onNext(LoginBean loginBean) {//登录后返回登录信息
                        sendHeartbeat();

                        LogUtils2.info(TAG, "success");
                        //保存customerId,token到application
                        final String customerId = MsApplication.customerId = loginBean.customerId;
                        final String token = MsApplication.token = loginBean.token;
                        final int customerRoleType = loginBean.customerRoleType;
                        // Role types 2 and 3 turn on MsApplication.isDebug; any other value turns
                        // it off.
                        MsApplication.isDebug = customerRoleType == 2 || customerRoleType == 3;

                        UserBean userBean = MsApplication.userBean;
                        userBean.token = token;
                        // The in-memory user keeps an empty password, so the record saved to the
                        // database holds no password.
                        userBean.pwd = "";
                        userBean.phoneNum = formattedPhone;
                        userBean.customerId = customerId;
                        userBean.updateTime = new Date().getTime();

                        ToastUtil.showShort(getString(R.string.login_sucess));
                        boolean initCustomerInfo = loginBean.initCustomerInfo;

                        // The user is saved to the database and LoginEvent is posted only when the
                        // profile is complete. Otherwise CompleteInfoActivity opens without a save
                        // or an event, so this screen stays open behind it.
                        if (initCustomerInfo) {
                            DataManager.getInstance().getUserBeanDao().insertOrReplace(userBean);
                            launchActivity(new Intent(activity, MainActivity.class));
                            startService(new Intent(activity, MarkNameServer.class));
                            RxBus.getDefault().post(new LoginEvent());
                        } else {
                            launchActivity(new Intent(activity, CompleteInfoActivity.class));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {//错误信息
                        // The loading dialog is closed first. Codes 10015 and 10020 get their own
                        // message dialog; every other error goes to the subscriber's default
                        // handling.
                        closeDialog();
                        final int code = e.getCode();
                        if (code == 10015 || code == 10020) {
                            DialogUtils.showCustomDialog(activity, e.getDisplayMessage(),
                                    activity.getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            super.onError(e);
                        }
                    }
                }));
    }

    /**
     * Saves the parameters for ReLoginEvent replay and clears the session globals before sending.
     * The nickname is cut to 10 characters, so "abcdefghijkl" is sent as "abcdefghij". uid falls
     * back to openid and access_token falls back to accessToken. For loginType 1, unionid replaces
     * uid, even when it is empty. If uid ends up empty, no request is made.
     */
    private void doThirdPartyLogin(Map<String, String> params, int loginType) {
        this.loginParams = params;
        this.loginType = loginType;

        MsApplication.customerId = "";
        MsApplication.token = "";
        DialogUtils.dismissDialog(loadingDialog2);
        String name = params.get("name");
        if (!TextUtils.isEmpty(name) && name.length() > 10) {//取昵称前10个字
            name = name.substring(0, 10);
        }
        String deviceModel = SystemUtils.getDeviceModel(activity);
        String uid = params.get("uid");
        LogUtils2.debug(TAG, "uid = " + uid);
        if (TextUtils.isEmpty(uid)) {
            uid = params.get("openid");
        }
        String accessToken = params.get("access_token");
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = params.get("accessToken");
        }

        if (loginType == 1) {
            uid = params.get("unionid");
        }

        LogUtils2.debug(TAG, "account = " + uid);
        LogUtils2.debug(TAG, "pwd = " + "");
        LogUtils2.debug(TAG, "type = " + loginType);
        LogUtils2.debug(TAG, "name = " + name);
        LogUtils2.debug(TAG, "model = " + deviceModel);
        LogUtils2.debug(TAG, "ip = " + "");
        LogUtils2.debug(TAG, "version = 141");

        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // subscribeWith starts the request for every type; the returned subscriber is added to the
        // tracked disposables only when loginType is not 2.
        LoadingSubscriber<LoginBean> loginFlowable = dataManager.loginByOtherChannel(uid, loginType, accessToken, 0, name, deviceModel)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<LoginBean>(activity) {
                    @Override
                    public void onNext(LoginBean loginBean) {//登录后
                        sendHeartbeat();
                        LogUtils2.info(TAG, "success");
                        //保存customerId,token到application
                        final String customerId = MsApplication.customerId = loginBean.customerId;
                        final String token = MsApplication.token = loginBean.token;
                        final int customerRoleType = loginBean.customerRoleType;
                        MsApplication.isDebug = customerRoleType == 2 || customerRoleType == 3;

                        UserBean userBean = MsApplication.userBean;
                        userBean.token = token;
                        userBean.customerId = customerId;
                        userBean.updateTime = new Date().getTime();

                        LoginBean.CustomerPhoneCheckDto dto = loginBean.customerPhoneCheckDto;
                        // When the phone check status is 1, AuthPhoneActivity opens and the method
                        // returns early. The user is not saved, no LoginEvent is posted, and
                        // loadingDialog2 is not dismissed on that path.
                        if (dto != null && dto.customerPhoneCheckStatus == 1) {
                            AuthPhoneActivity.launch(activity, loginBean.customerPhoneCheckDto.phoneCheckPopupPromptText, true);
                            return;
                        }

                        boolean initCustomerInfo = loginBean.initCustomerInfo;
                        if (initCustomerInfo) {
                            ToastUtil.showShort(getString(R.string.login_sucess));
                            launchActivity(new Intent(activity, MainActivity.class));
                            DataManager.getInstance().getUserBeanDao().insertOrReplace(userBean);
                            startService(new Intent(activity, MarkNameServer.class));
                            RxBus.getDefault().post(new LoginEvent());
                        } else if (!TextUtils.isEmpty(MsApplication.customerId) || !TextUtils.isEmpty(MsApplication.token)) {
                            // 将第三方获取到的账号名称，头像，性别传递进去
                            Intent intent = new Intent(activity, CompleteInfoActivity.class);
                            String userName = params.get("name");
                            String gender = params.get("gender");
                            String iconURL = params.get("iconurl");
                            intent.putExtra("user", new UserInfoData(userName, gender, iconURL));
                            launchActivity(intent);
                        }

                        DialogUtils.dismissDialog(loadingDialog2);
                    }

                    @Override
                    public void onError(ApiException e) {//错误信息
                        final int code = e.getCode();
                        // Unlike phone login, closeDialog runs here only for codes 10015 and
                        // 10020; other errors go straight to the default handling.
                        if (code == 10015 || code == 10020) {
                            closeDialog();
                            DialogUtils.showCustomDialog(activity, e.getDisplayMessage(),
                                    activity.getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            super.onError(e);
                        }
                    }
                });
        if (loginType != 2) {
            addDisposable(loginFlowable);
        }
    }

    @Override
    public void showError(String error) {

    }


    private void setupProtocolText(InitBean initBean) {
        // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the transparent
        // highlight stops the tapped span from flashing a colour.
        mTvLoginProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLoginProtocol.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));
        // Each span opens WebViewActivity with one of the agreement URLs from initBean, and draws
        // its text without an underline.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", initBean.appInitHttpItemVO.userAgreementUrl);
                launchActivity(intent);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", initBean.appInitHttpItemVO.privacyClauseUrl);
                launchActivity(intent);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", initBean.appInitHttpItemVO.userViolationManagementUrl);
                launchActivity(intent);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // White connecting text alternates with blue clickable titles; the last title starts on a
        // new line.
        CharSequence charSequence = new SpanUtils().append("我已阅读并同意")
                .setForegroundColor(activity.getResources().getColor(R.color.white))
                .append("悦伴用户协议").setForegroundColor(activity.getResources().getColor(R.color.main_blue)).setClickSpan(clickableSpan1)
                .append("、").setForegroundColor(activity.getResources().getColor(R.color.white))
                .append("隐私条款").setForegroundColor(activity.getResources().getColor(R.color.main_blue)).setClickSpan(clickableSpan2)
                .append("及").setForegroundColor(activity.getResources().getColor(R.color.white))
                .append("\n用户违规行为管理办法").setForegroundColor(activity.getResources().getColor(R.color.main_blue)).setClickSpan(clickableSpan3)
                .create();

        mTvLoginProtocol.setText(charSequence);

        mCheckAgree.setVisibility(View.VISIBLE);
        mTvAgreeTips.setVisibility(View.VISIBLE);
        // Repeats the same margin alignment as adjustAgreeTipsMargin, 200 ms after layout.
        mTvLoginProtocol.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCheckAgree != null) {
                    int left = mCheckAgree.getLeft();
                    LogUtils2.debug(TAG, "checkAgree left = " + left);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvAgreeTips.getLayoutParams();
                    layoutParams.leftMargin = left - 130;
                    mTvAgreeTips.setLayoutParams(layoutParams);
                }
            }
        }, 200);

        Boolean hasAgreed = MsApplication.getPreferenceHelper().getBoolean("SP_HAS_AGREE_LOGIN");
        // The saved state is restored before the listener is attached, so restoring it does not
        // write the preference back.
        mCheckAgree.setChecked(hasAgreed);
        if (hasAgreed) {
            mTvAgreeTips.setVisibility(View.GONE);
        } else {
            mTvAgreeTips.setVisibility(View.VISIBLE);
        }
        mCheckAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onAgreeCheckedChanged(buttonView, isChecked);
        });
    }

    private void sendHeartbeat() {
        // Sends the device id update after a login; the response skips handleResult and is
        // ignored.
        addDisposable(dataManager.updateDeviceId().compose(RxSchedulers.applySchedulers()).subscribeWith(new LoadingSubscriber<HttpResponse<Object>>() {
            @Override
            public void onNext(HttpResponse<Object> stringHttpResponse) {
            }
        }));
    }

    /**
     * Throws and catches an exception only to get the current call stack. Returns true as soon as
     * any frame's class name contains the string from MsNativeUtils.loginShow(), and false if none
     * does.
     */
    public boolean isXposedDetected() {
        try {
            throw new Exception("hh");
        } catch (Exception e) {
            StackTraceElement[] elements = e.getStackTrace();

            for (StackTraceElement stackTraceElement : elements) {
                if (stackTraceElement.getClassName().contains(MsNativeUtils.loginShow())) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; no request codes are handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
