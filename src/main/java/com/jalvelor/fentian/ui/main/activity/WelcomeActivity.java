/*
 * Runs the splash screen's startup chain. initData2 checks the stored APP_AGREE flag: without it,
 * the agreement dialog appears after one second and agreeing stores the flag; with it, initApp
 * runs at once. initApp starts the SDKs and requests the welcome-init data, and that reply decides
 * whether to continue in this app, hand off to another package or show a notice that closes the
 * screen. handleIntentAndNavigate then stores any credentials passed in, opens the next screen and
 * passes the current user to the presenter. The static accessors let anonymous callbacks and
 * DomainConfigObserver reach private members.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import app.db.DataManager;
import app.presenter.WelcomePresenter;
import app.ui.contract.WelcomeContract;
import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.SpUtils;
import app.util.SystemUtils;
import app.util.rx.RxSchedulers;

import butterknife.BindView;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.greendao.UserBeanDao;
import com.jalvelor.fentian.module.bean.WelcomeInitBean;
import com.jalvelor.fentian.module.db.UserBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.BaseActivity;
import com.jalvelor.fentian.ui.common.WebViewActivity;
import com.jalvelor.fentian.ui.mine.activity.LoginActivity;
import com.jalvelor.fentian.util.SpanUtils;
import com.jalvelor.fentian.widget.dialog.CustomAgreementDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class
WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.WelcomeView {
    /**
     * Values for targetType, read by navigateNext.
     */
    public static final int TYPE_MAIN = 1;
    public static final int TYPE_LOGIN = 2;
    public static final String TAG = "WelcomeActivity";
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;

    /**
     * Delay in milliseconds before the agreement dialog is shown when consent has not been stored.
     */
    private static final long SPLASH_DELAY_MS = 1000L;
    /**
     * Stays 0 until handleIntentAndNavigate sets TYPE_MAIN. navigateNext acts only on TYPE_MAIN or
     * TYPE_LOGIN, so with any other value it opens nothing.
     */
    private int targetType;
    /**
     * The chat session to open in MainActivity. It comes from a notification intent, or is "1"
     * when that extra does not hold a single message.
     */
    private String sessionId;

    private CustomAgreementDialog agreementDialog;

    /**
     * These static helpers forward calls to private methods. All the get...Context variants return
     * the same activity field under different names.
     */
    public static void showAgreementDialogDelayed(WelcomeActivity welcomeActivity) {
        welcomeActivity.showAgreementDialog();
    }

    public static BaseActivity getPrivacyContext(WelcomeActivity welcomeActivity) {
        return welcomeActivity.activity;
    }

    public static void showContentTipsDialog(WelcomeActivity welcomeActivity, String contentTips) {
        welcomeActivity.showExitDialog(contentTips);
    }

    public static BaseActivity getErrorContext(WelcomeActivity welcomeActivity) {
        return welcomeActivity.activity;
    }

    /**
     * Called by DomainConfigObserver after the domain reply, on success or failure, to resume at
     * the welcome-init request.
     */
    public static void continueAfterDomainCheck(WelcomeActivity welcomeActivity) {
        welcomeActivity.fetchWelcomeInit();
    }

    public static BaseActivity getAgreementContext(WelcomeActivity welcomeActivity) {
        return welcomeActivity.activity;
    }

    public static BaseActivity getAgreeContext(WelcomeActivity welcomeActivity) {
        return welcomeActivity.activity;
    }

    public static void onAgreed(WelcomeActivity welcomeActivity) {
        welcomeActivity.initApp();
    }

    public static BaseActivity getOldPkgContext(WelcomeActivity welcomeActivity) {
        return welcomeActivity.activity;
    }

    public static BaseActivity getNewPkgContext(WelcomeActivity welcomeActivity) {
        return welcomeActivity.activity;
    }

    public static void navigateToMain(WelcomeActivity welcomeActivity) {
        welcomeActivity.handleIntentAndNavigate();
    }

    public static void launchNewPackage(WelcomeActivity welcomeActivity, String uniPk) {
        welcomeActivity.launchOtherApp(uniPk);
    }

    public static BaseActivity getRedirectContext(WelcomeActivity welcomeActivity) {
        return welcomeActivity.activity;
    }

    /**
     * A notice dialog whose only button finishes the activity. If finish throws, the dialog is
     * dismissed and finish is called once more.
     */
    private void showExitDialog(String message) {
        DialogUtils.showCustomDialog(activity
                , message,
                getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            finish();
                        }
                    }
                });
    }

    /**
     * In this class it runs only after consent: either from initData2 when APP_AGREE is already
     * stored, or from the dialog's agree callback. That is why initSdks comes after the agreement.
     */
    private void initApp() {
        LogUtils2.log(TAG, "HOST = " + MsApplication.baseUrl);

        MsApplication.getInstance().initSdks();

        fetchWelcomeInit();
    }

    private void fetchWelcomeInit() {

        // The reply chooses the next step. On an API error, the message is shown in a dialog whose
        // button dismisses it and finishes the activity, so startup stops there.
        addDisposable(dataManager.getWelcomeInit()
                .compose(RxSchedulers.mainTransformer())
                .compose(RxSchedulers.ioTransformer())
                .subscribeWith(new LoadingSubscriber<WelcomeInitBean>() {
                    @Override
                    public void onNext(WelcomeInitBean welcomeInitBean) {
                        String androidNewPkg = welcomeInitBean.androidNewPkg;
                        String contentTips = welcomeInitBean.contentTips;
                        String androidOldPkg = welcomeInitBean.androidOldPkg;

                        // uni_pk always gets a value: the old package name when the server sends
                        // one, otherwise an empty string. A reply without it therefore clears any
                        // earlier value.
                        if (!TextUtils.isEmpty(androidOldPkg)) {
                            SpUtils.of(getOldPkgContext(WelcomeActivity.this)).putString("uni_pk", androidOldPkg);
                        } else {
                            SpUtils.of(getNewPkgContext(WelcomeActivity.this)).putString("uni_pk", "");
                        }

                        // The cases are: no new package, or one equal to this app's own id,
                        // continues into the main flow. Another package with no tips is launched.
                        // Another package with tips may first trigger an uninstall request, then
                        // shows the tips in a dialog that closes the activity.
                        if (!TextUtils.isEmpty(androidNewPkg)) {
                            if ("com.jalvelor.fentian".equals(androidNewPkg)) {
                                navigateToMain(WelcomeActivity.this);
                            } else if (TextUtils.isEmpty(contentTips)) {
                                launchNewPackage(WelcomeActivity.this, androidNewPkg);
                           } else {
                                // The uninstall request is made only when the old package named by
                                // the server is this running app.
                                if (getPackageName().equals(androidOldPkg)) {
                                    SystemUtils.uninstallApp(getRedirectContext(WelcomeActivity.this), androidOldPkg);
                                }
                                showContentTipsDialog(WelcomeActivity.this, contentTips);
                            }
                        } else {
                            navigateToMain(WelcomeActivity.this);
                        }
                    }

                    private void dismissAndFinish(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        DialogUtils.showCustomDialogCancelable(getErrorContext(WelcomeActivity.this), e.getDisplayMessage(),
                                getText(
                                        R.string.ok), (dialog, which) -> dismissAndFinish(dialog, which), false);

                    }
                }));
    }

    @Override
    public void initExtra() {
        buildActivityComponent().injectWelcome(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * MainActivity is started only when MsApplication.chatRoomId is empty; otherwise the activity
     * just finishes. For TYPE_LOGIN, LoginActivity is always started before finishing.
     */
    private void navigateNext() {
        switch (targetType) {
            case TYPE_MAIN:
                Intent mainIntent = new Intent(activity, MainActivity.class);
                if (!TextUtils.isEmpty(sessionId)) {
                    mainIntent.putExtra("sessionId", sessionId);
                }
                if (TextUtils.isEmpty(MsApplication.chatRoomId)) {
                    launchActivity(mainIntent);
                    finish();
                } else {
                    finish();
                }
                break;
            case TYPE_LOGIN:
                launchActivity(new Intent(activity, LoginActivity.class));
                finish();
                break;
        }
    }

    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages =
                (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages != null && messages.size() <= 1) {
            sessionId = messages.get(0).getSessionId();
        } else {
            sessionId = "1";
        }

    }

    /**
     * Builds the consent text, in which the two bracketed titles open the user agreement and the
     * privacy policy in WebViewActivity, then shows the dialog. Agreeing stores APP_AGREE before
     * calling initApp, so later launches skip the dialog. Declining finishes the activity.
     */
    private void showAgreementDialog() {
        ClickableSpan privateProtalSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getPrivacyContext(WelcomeActivity.this), WebViewActivity.class);
                intent.putExtra("url", "https://legal.example/privacyPolicy.html");
                launchActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the underline that ClickableSpan draws by default, keeping only the
                // colour set below.
                ds.setUnderlineText(false);
            }


        };
        ClickableSpan serviceProtalSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getAgreementContext(WelcomeActivity.this), WebViewActivity.class);
                intent.putExtra("url", "https://legal.example/userAgreement.html");
                launchActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder messageSpanBuilder =
                new SpanUtils().append("       在使用示例APP前，请你认真阅读并了解")
                        .foregroundColor(activity.getResources().getColor(R.color.main_text_color))
                        .append("《用户服务协议》")
                        .foregroundColor(activity.getResources().getColor(R.color.main_blue))
                        .setClickSpan(serviceProtalSpan)
                        .append("和")
                        .foregroundColor(activity.getResources().getColor(R.color.main_text_color))
                        .append("《隐私政策》")
                        .foregroundColor(activity.getResources().getColor(R.color.main_blue))
                        .setClickSpan(privateProtalSpan)
                        .append("。")
                        .foregroundColor(activity.getResources().getColor(R.color.main_text_color))
                        .create();

        // This runs from a delayed post, so the activity may already be destroyed, and then there
        // is no window to attach a dialog to.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Stops a second dialog from being stacked while one is still on screen.
        if (agreementDialog == null || !agreementDialog.isShowing()) {
            agreementDialog = DialogUtils.showAgreementDialog(activity, messageSpanBuilder
                    , new CustomAgreementDialog.Builder.AgreementListener() {
                        @Override
                        public void agree() {
                            SpUtils.of(getAgreeContext(WelcomeActivity.this)).putBoolean("APP_AGREE", true);
                            onAgreed(WelcomeActivity.this);
                        }

                        @Override
                        public void notAgree() {
                            finish();
                        }
                    });
        }
    }

    @Override
    public void initData2() {
        // The consent flag written by the agreement dialog. It is false when it was never stored.
        boolean APP_AGREE = SpUtils.of(activity).getBoolean("APP_AGREE", false);
        if (!APP_AGREE) {
            // Posted on the background image so the dialog appears only after SPLASH_DELAY_MS.
            mIvBg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAgreementDialogDelayed(WelcomeActivity.this);
                }
            }, SPLASH_DELAY_MS);
        } else {
            initApp();
        }
    }

    private void launchOtherApp(String otherPkgName) {
        try {
            //跳转到对应的新包
            Intent intent = new Intent();
            // The target class is derived from the package name: "com.example.app" becomes
            // "com.example.app.ui.main.activity.WelcomeActivity". The other app must use that
            // layout.
            intent.setClassName(otherPkgName, otherPkgName + ".ui.main.activity" + ".WelcomeActivity");
            List<UserBean> userBeans = DataManager.getInstance().getUserBeans();
            // Credentials are attached only when a local user exists, both packages are signed
            // with the same key and the first user's phone passes CommonUtils.isValidPhone.
            // Otherwise the other app starts with no extras.
            if (userBeans != null && userBeans.size() > 0
                    && getPackageManager().checkSignatures(getPackageName(), otherPkgName) == PackageManager.SIGNATURE_MATCH) {
                UserBean userBean = userBeans.get(0);
                String phoneNum = userBean.phoneNum;
                //判斷是不是合法的手機號碼
                boolean validPhone = CommonUtils.isValidPhone(phoneNum);
                if (validPhone) {
                    intent.putExtra("phoneNum", phoneNum);
                    //用户ID
                    intent.putExtra("customerId", userBean.customerId);
                    //密码
                    intent.putExtra("pwd", userBean.pwd);
                }
            }
            // If the package or class is not installed, startActivity throws, and the catch goes
            // on with this app's own navigation instead.
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            handleIntentAndNavigate();
        }
    }


    @Override
    public void onNavigateToMain() {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        if (!TextUtils.isEmpty(sessionId)) {
            mainIntent.putExtra("sessionId", sessionId);
        }
        if (TextUtils.isEmpty(MsApplication.chatRoomId)) {
            launchActivity(mainIntent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onNavigateToLogin() {
        launchActivity(new Intent(activity, LoginActivity.class));
        finish();
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onCustomerCenterLoaded() {
        // isFinishing stops a second navigation once the activity has begun closing, for example
        // after navigateNext has already finished it.
        if (!isFinishing()) onNavigateToMain();
    }

    @Override
    public void onCustomerCenterFailed() {
        if (!isFinishing()) onNavigateToLogin();
    }

    /**
     * The last step of startup, and its order matters. The notification extra is read first so
     * that sessionId can force TYPE_MAIN. Incoming credentials are then stored and navigation
     * happens. Only after that is the current user read, passed to the presenter and cleared.
     */
    private void handleIntentAndNavigate() {
        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                parseNotifyIntent(intent);
            }

            /**
             * 接收传入的customerId，phoneNum，pwd，本地没有该用户时保存
             */
            String phoneNum = intent.getStringExtra("phoneNum");
            String customerId = intent.getStringExtra("customerId");
            String pwd = intent.getStringExtra("pwd");
            // Credentials passed in are inserted only when phoneNum and customerId are both
            // non-empty and no row already has that customerId. An existing row is left untouched,
            // and pwd may be null.
            if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(customerId)) {
                AbstractDao userBeanDao = DataManager.getInstance().getUserBeanDao();
                QueryBuilder<UserBean> equalUsers = userBeanDao.queryBuilder().where(UserBeanDao.Properties.CustomerId.eq(customerId));
                List<UserBean> equalUserBeans = equalUsers.build().list();
                if (equalUserBeans.size() == 0) {
                    UserBean userBean = new UserBean();
                    userBean.phoneNum = phoneNum;
                    userBean.customerId = customerId;
                    userBean.pwd = pwd;
                    userBeanDao.insertOrReplace(userBean);
                }

            }
        }

        // Both branches call navigateNext. A non-empty sessionId first sets TYPE_MAIN; otherwise
        // targetType keeps whatever value it already had.
        if (TextUtils.isEmpty(sessionId)) {
            navigateNext();
        } else {
            targetType = WelcomeActivity.TYPE_MAIN;
            navigateNext();
        }

        // The user is read before clearCurrentUser so that the presenter still receives it.
        UserBean mUserBean = DataManager.getInstance().getCurrentUser();
        presenter.onRealmUser(mUserBean);
        MsApplication.networkType = SystemUtils.getNetworkType(this);
        DataManager.getInstance().clearCurrentUser();
    }


}
