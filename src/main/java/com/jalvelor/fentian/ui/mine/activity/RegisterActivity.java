/*
 * Registration screen that turns a phone number, an SMS code and a password into a new account.
 * Text watchers on the phone and password fields keep two validity flags, and updateRegisterButton
 * enables the register button only when both are true. The get-code button requests a code and
 * then runs a 60-second countdown on the shared Timer, which onDestroy cancels. A register click
 * sets isRegistering and calls submitRegister. Every early return, the error callback and the
 * success callback clear that flag again. On success the returned identity is copied into
 * MsApplication and its user bean, and the screen hands off to CompleteInfoActivity.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.LogUtils2;
import app.util.Md5Utils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.GetCodeBean;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.LoginBean;
import com.jalvelor.fentian.module.bean.RegisterRequest;
import com.jalvelor.fentian.module.db.UserBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.common.WebViewActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;
import com.jalvelor.fentian.widget.listener.CheckedChangedListenerPwd;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册
 */
public class RegisterActivity extends SimpleActivity {
    public static final String TAG = "RegisterActivity";
    @BindView(R.id.checkbox_pwd)
    public CheckBox mCheckboxPwd;
    @BindView(R.id.register_edt_phone_num)
    public EditPhoneNum mRegisterEdtPhoneNum;
    @BindView(R.id.register_tv_get_code)
    public TextView mRegisterTvGetCode;
    @BindView(R.id.register_edt_code)
    public EditText mRegisterEdtCode;
    @BindView(R.id.register_edt_set_pwd)
    public EditPwd mRegisterEdtSetPwd;
    @BindView(R.id.tv_login_protocol)
    public TextView mTvLoginProtocol;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.register_tv_register)
    public TextView mRegisterTvRegister;
    /**
     * Latest raw text from the phone field, set by its watcher. The countdown reads it on its last
     * tick to decide whether to re-enable the get-code button.
     */
    private String phoneNum;//用户输入的手机号码
    private boolean isPhoneValid;//用户输入的手机号是否合法
    private boolean isPwdValid;//用户输入的密码是否合法
    /**
     * Set just before a register request starts and cleared on every validation failure, error or
     * success. While it is true, further register clicks only show a toast.
     */
    private boolean isRegistering;//是否注册按钮已经点击
    /**
     * Zero means no countdown has run. A successful code request sets it to 60, and each
     * one-second tick shows the value and then decrements it, so a finished countdown leaves it at
     * -1.
     */
    private int countdownSeconds = 0;//倒计时
    /**
     * A single Timer for the life of the activity. Each successful code request schedules a
     * repeating task on it, and onDestroy cancels the whole Timer.
     */
    public Timer countdownTimer = new Timer();

    /**
     * When true, register clicks are refused with the same toast used for a request that is
     * already in flight.
     */
    private boolean isDeviceBlocked = false;//设备是否被屏蔽

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView2() {
        prepareView();
        // The light status bar flag is applied only on API levels above 23.
        if (Build.VERSION.SDK_INT > 23)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setStatusBarEnabled(false);
        // The protocol string is parsed as HTML so that its markup renders in the TextView.
        mTvLoginProtocol.setText(Html.fromHtml(getString(R.string.login_protocol)));
        // Both buttons start disabled and are enabled only by the text watchers once the input is
        // valid.
        mRegisterTvGetCode.setEnabled(false);
        mRegisterTvRegister.setEnabled(false);
        requestEditFocus(mRegisterEdtPhoneNum);

    }

    @Override
    public void initBinding() {
        buildActivityComponent().injectRegister(this);
    }

    @Override
    public void initExtra() {

        mRegisterEdtPhoneNum.setListener(new EditPhoneNum.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                phoneNum = s.toString();
                // An invalid number always disables get-code, even during a countdown. A valid one
                // enables it only when no countdown is running.
                if (CommonUtils.isValidPhone(phoneNum)) {
                    // 倒计时结束后计数会停在负数
                    if (countdownSeconds <= 0) mRegisterTvGetCode.setEnabled(true);
                    isPhoneValid = true;

                } else {
                    mRegisterTvGetCode.setEnabled(false);
                    isPhoneValid = false;
                }
                updateRegisterButton();
            }
        });
        mRegisterEdtSetPwd.setListener(new EditPwd.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Length is the only check here, so six characters or more counts as valid. For
                // example, "12345" keeps the button off. submitRegister still applies
                // CommonUtils.isValidAccount before sending.
                if (s.toString().length() < 6) {
                    isPwdValid = false;
                } else {
                    isPwdValid = true;
                }
                updateRegisterButton();
            }
        });
        mCheckboxPwd.setOnCheckedChangeListener(new CheckedChangedListenerPwd(mRegisterEdtSetPwd));
    }

    private void prepareView() {
    }

    @OnClick({R.id.register_tv_get_code, R.id.register_tv_register, R.id.tv_login_protocol, R.id.iv_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.register_tv_get_code:
                requestSmsCode();
                break;
            case R.id.register_tv_register:
                // This blocks a second submit while a request is still running.
                if (isDeviceBlocked || isRegistering) {
                    ToastUtil.showTextShort("设备异常，请稍后再试！");
                } else {
                    isRegistering = true;
                    submitRegister();
                }
                break;
            case R.id.tv_login_protocol:
                // The protocol URL comes from the app init config. If that config is not loaded
                // yet, it is fetched instead, and the user has to tap again to open the page.
                if (MsApplication.appInitHttpItem != null) {
                    Intent intent;
                    intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", MsApplication.appInitHttpItem.aboutProtocolUrl + "");
                    launchActivity(intent);
                } else
                    loadInitConfig();
                break;
        }
    }

    //请求短信验证码
    private void requestSmsCode() {
        // Spaces are stripped before validation and before sending, and "reg" is passed along with
        // the number to the SMS endpoint.
        String num = mRegisterEdtPhoneNum.getText().toString().replaceAll(" ", "");
        if (CommonUtils.isValidPhone(num)) {
            addDisposable(apiService.sendSmsCode(num, "reg")
                    .compose(RxSchedulers.subscribeIo())
                    .compose(RxSchedulers.observeMain())
                    .subscribeWith(new LoadingSubscriber<GetCodeBean>(activity) {
                        @Override
                        public void onNext(GetCodeBean bean) {
                            LogUtils2.e(TAG, "成功");
                            // The button stays disabled for the whole countdown. Only the last
                            // tick can re-enable it.
                            mRegisterTvGetCode.setEnabled(false);
                            countdownSeconds = 60;
                            // The task fires immediately and then every 1000 ms. Ticks show 60S,
                            // 59S and so on down to 0S, and on that 61st tick the button text is
                            // restored and the task cancels itself.
                            countdownTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // TimerTask runs on the Timer's own thread, so view updates
                                    // are posted to the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // This skips the update if the view field has been
                                            // cleared.
                                            if (mRegisterTvGetCode != null) {
                                                mRegisterTvGetCode.setText(countdownSeconds + "S");
                                                if (countdownSeconds <= 0) {
                                                    // The phone is re-checked at the end because the
                                                    // number may have changed during the countdown.
                                                    if (CommonUtils.isValidPhone(phoneNum)) {
                                                        mRegisterTvGetCode.setEnabled(true);
                                                    } else mRegisterTvGetCode.setEnabled(false);
                                                    mRegisterTvGetCode.setText(getString(R.string.get_code));
                                                    // This cancels only this TimerTask, not the Timer,
                                                    // so a later code request can schedule a new one.
                                                    cancel();
                                                }
                                                // The decrement still runs after the final tick,
                                                // which leaves -1. The phone watcher's <= 0 test
                                                // treats that as idle.
                                                countdownSeconds--;
                                            }
                                        }
                                    });
                                }
                            }, 0, 1000);
                        }
                    }));
        } else {
            ToastUtil.showTextShort("请输入正确的手机号！");
        }
    }

    /**
     * Fetches the init config and stores it through MsApplication.applyInitBean when the response
     * is non-null. It does not open the protocol page itself.
     */
    private void loadInitConfig() {
        addDisposable(apiService.initApp()
                .compose(RxSchedulers.subscribeIo())
                .compose(RxSchedulers.observeMain())
                .subscribeWith(new LoadingSubscriber<InitBean>() {
                    @Override
                    public void onNext(InitBean bean) {
                        if (bean != null) {
                            MsApplication.applyInitBean(bean);
                        }
                    }
                }));
    }

    private void updateRegisterButton() {
        if (isPwdValid && isPhoneValid) {
            mRegisterTvRegister.setEnabled(true);
        } else {
            mRegisterTvRegister.setEnabled(false);
        }
    }

    /**
     * Re-validates the current field values, using the stricter account check for the password.
     * Each rejection shows a toast and clears isRegistering so the button works again.
     */
    private void submitRegister() {
        String number = mRegisterEdtPhoneNum.getText().toString();
        String pwd = mRegisterEdtSetPwd.getText().toString();
        String code = mRegisterEdtCode.getText().toString();
        if (!CommonUtils.isValidPhone(number)) {
            ToastUtil.showTextShort(getString(R.string.phone_num_illegal));
            isRegistering = false;
            return;
        }
        if (!CommonUtils.isValidAccount(pwd)) {
            ToastUtil.showTextShort(getString(R.string.PWD_point));
            isRegistering = false;
            return;
        }
        if (CommonUtils.isEmptyOrNull(code)) {
            ToastUtil.showTextShort(getString(R.string.code_illegal));
            isRegistering = false;
            return;
        }
        // Only the MD5 digest of the password goes into the request. The plain password is kept
        // for the user bean on success.
        String encrypt = Md5Utils.encrypt(pwd);
        // The number is sent and stored with its spaces removed, while the validity check above
        // runs on the raw text.
        String replaceAll = CommonUtils.removeSpaces(number);
        LogUtils2.debug("num = " + replaceAll);
        RegisterRequest request = new RegisterRequest(code, SystemUtils.getDeviceModel(activity), replaceAll, encrypt, 0);
        addDisposable(apiService.register(request)
                .compose(RxSchedulers.subscribeIo())
                .compose(RxSchedulers.observeMain())
                .subscribeWith(new LoadingSubscriber<LoginBean>(activity) {
                    @Override
                    public void onNext(LoginBean bean) {
                        // The session id and token go into MsApplication first, so the user bean
                        // below copies the same values.
                        MsApplication.customerId = bean.customerId;
                        MsApplication.token = bean.token;
                        UserBean user = MsApplication.userBean;
                        // isDebug is true only when customerRoleType is 2 or 3.
                        MsApplication.isDebug = bean.customerRoleType == 2 || bean.customerRoleType == 3;
                        user.pwd = pwd;
                        user.phoneNum = replaceAll;
                        user.token = MsApplication.token;
                        user.customerId = MsApplication.customerId;
                        // updateTime is in epoch milliseconds.
                        user.updateTime = new Date().getTime();
                        ToastUtil.showTextShort(getString(R.string.register_success));
                        launchActivity(new Intent(RegisterActivity.this.activity, CompleteInfoActivity.class));
                        finish();
                        isRegistering = false;
                    }


                    @Override
                    public void onError(ApiException e) {
                        // The base handling runs first, then the flag is cleared so the user can
                        // retry.
                        super.onError(e);
                        isRegistering = false;
                    }
                })
        );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops any countdown still running, so no tick touches the views
        // after destroy.
        countdownTimer.cancel();
    }
}
