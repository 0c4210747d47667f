/*
 * Screen that attaches a phone number and password to an earlier login, whose details arrive as a
 * LoginPhoneBean in the launching intent. The user types a number, a password and an SMS code, and
 * a successful bind either finishes login or leads on to completing the profile. Text listeners
 * keep two validity flags that together enable the bind button. A shared counter and timer run a
 * 60-second cooldown on the code button, and the phone listener reads that counter so typing never
 * re-enables the button mid-countdown.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.Md5Utils;
import app.util.ToastUtil;
import com.jalvelor.fentian.widget.framework.util.LogUtils;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.GetCodeBean;
import com.jalvelor.fentian.module.bean.LoginBean;
import com.jalvelor.fentian.module.bean.LoginPhoneBean;
import com.jalvelor.fentian.module.bean.UserInfoData;
import com.jalvelor.fentian.module.db.UserBean;
import com.jalvelor.fentian.module.event.LoginEvent;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.service.MarkNameServer;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;
import com.jalvelor.fentian.widget.listener.CheckedChangedListenerPwd;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description:  绑定手机号
 */
public class LoginBindPhoneActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.bind_edt_phone_num)
    public EditPhoneNum mBindEdtPhoneNum;
    @BindView(R.id.bind_edt_set_pwd)
    public EditPwd mBindEdtSetPwd;
    @BindView(R.id.checkbox_pwd)
    public CheckBox mCheckboxPwd;
    @BindView(R.id.bind_edt_code)
    public EditText mBindEdtCode;
    @BindView(R.id.bind_tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.tv_bing_phone)
    public TextView mTvBingPhone;

    private String phoneNum;
    /**
     * Login details from the intent, read by submitBind and by the profile-completion branch;
     * initView2 closes the screen if it is missing.
     */
    private LoginPhoneBean loginBean;
    //手机号是否有效
    private boolean phoneValid;
    //密码是否有效
    private boolean pwdValid;

    /**
     * Seconds left in the SMS cooldown; zero or below means no countdown is running.
     */
    private int countDownCounter = 0;//倒计时长
    private String toStringCount;//倒计时结束后按钮文字
    /**
     * Space-stripped number of the last code request, checked when the countdown ends; submitBind
     * uses its own local instead.
     */
    private String mobile;
    public static final String TAG = "BindPhoneNumActivity";

    /**
     * One timer shared by every countdown, cancelled in onDestroy so no tick runs after the screen
     * is destroyed.
     */
    public Timer timer_countDown = new Timer();

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer_countDown.cancel();
    }

    @OnClick({R.id.iv_return, R.id.bind_tv_get_code, R.id.tv_bing_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_tv_get_code://获取验证码
                RequestCode();
                break;
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_bing_phone://绑定
                submitBind();
                break;
        }
    }

    /**
     * 进行绑定
     */
    private void submitBind() {
        // This local mobile shadows the field, so the bind uses the number typed now, not the one
        // a code was sent to.
        final String mobile = mBindEdtPhoneNum.getText().toString();
        final String pwd = mBindEdtSetPwd.getText().toString();
        final String code = mBindEdtCode.getText().toString();
        // Checks run phone, then password, then code; the first failure shows one toast and
        // returns before any request is sent.
        if (!CommonUtils.isValidPhone(mobile)) {
            ToastUtil.showTextShort(getString(R.string.phone_num_illegal));
            return;
        }
        if (!CommonUtils.isValidAccount(pwd)) {
            ToastUtil.showTextShort(getString(R.string.PWD_point));
            return;
        }
        if (CommonUtils.isEmptyOrNull(code)) {
            ToastUtil.showTextShort(getString(R.string.code_illegal));
            return;
        }

        // The password leaves only as its MD5 hash, and the number without spaces, e.g. "123 4567"
        // becomes "1234567".
        final String md5 = Md5Utils.md5(pwd);
        final String num = CommonUtils.removeSpaces(mobile);
        LogUtils.d("num = " + num);

        // Sends the stored login details plus the new number, hash and code; the subscriber is
        // added through addDisposable.
        addDisposable(dataManager
                .bindMobileOrRegister(loginBean.account, loginBean.otherName, loginBean.loginType,
                        loginBean.accessToken, 0, num, md5, code, loginBean.deviceModel)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<LoginBean>(activity) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        LogUtils.log(TAG, "绑定成功");
                        ToastUtil.showTextShort("绑定成功");
                        MsApplication.userBean.phoneNum = num;
                        MsApplication.customerId = loginBean.customerId;
                        MsApplication.token = loginBean.token;
                        // isDebug is true only for role types 2 and 3.
                        MsApplication.isDebug = loginBean.customerRoleType == 2 || loginBean.customerRoleType == 3;
                        UserBean userBean = MsApplication.userBean;
                        userBean.token = MsApplication.token;
                        userBean.customerId = MsApplication.customerId;
                        userBean.updateTime = new Date().getTime();
                        // With initCustomerInfo set, MainActivity is launched, the user saved,
                        // MarkNameServer started and LoginEvent posted, without finish();
                        // otherwise, if customerId or token is non-empty, CompleteInfoActivity
                        // opens; with both empty nothing navigates.
                        if (loginBean.initCustomerInfo) {//跳到主页面
                            ToastUtil.showTextShort(getString(R.string.login_sucess));
                            launchActivity(new Intent(LoginBindPhoneActivity.this.activity, MainActivity.class));
                            // Saves the shared userBean just updated, so the stored token and
                            // customer id match MsApplication.
                            DataManager.getInstance().getDao().insertOrReplace(userBean);
                            Intent intent1 = new Intent(LoginBindPhoneActivity.this.activity, MarkNameServer.class);
                            startService(intent1);
                            RxBus.getDefault().post(new LoginEvent());
                        } else if (!TextUtils.isEmpty(MsApplication.customerId) || !TextUtils.isEmpty(MsApplication.token)) {
                            //信息还没完善，跳到完善信息页面
                            Intent intent = new Intent(LoginBindPhoneActivity.this.activity, CompleteInfoActivity.class);
                            // Name, gender and icon come from the "name", "gender" and "iconurl"
                            // keys of the original login's data map.
                            UserInfoData userInfoData = new UserInfoData(LoginBindPhoneActivity.this.loginBean.data.get("name"),
                                    LoginBindPhoneActivity.this.loginBean.data.get("gender"),
                                    LoginBindPhoneActivity.this.loginBean.data.get("iconurl"));
                            intent.putExtra("user", userInfoData);
                            launchActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // The server's display message is shown in a dialog whose only button
                        // dismisses it; the screen stays open for another try.
                        DialogUtils.showCustomDialog(LoginBindPhoneActivity.this.activity
                                , e.getDisplayMessage(), getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                }));
    }

    /**
     * 请求验证码
     */
    private void RequestCode() {
        // Spaces are stripped before sending, and the stripped value is kept for the check at
        // countdown end.
        mobile = mBindEdtPhoneNum.getText().toString().replaceAll(" ", "");
        addDisposable(dataManager.sendSmsCode(mobile, "bindMobileReg")
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<GetCodeBean>(activity) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(GetCodeBean codeBean) {
                        // The countdown starts only after the code request succeeds.
                        startCountdown();
                    }
                }));
    }

    /**
     * 倒计时
     */
    private void startCountdown() {
        LogUtils.e(TAG, "成功");
        // Disabled before the first tick so the code cannot be requested again during the
        // cooldown.
        mTvGetCode.setEnabled(false);
        countDownCounter = 60;
        // First tick at once, then every 1000 ms: the label shows 60S, 59S down to 0S; the tick
        // that sees 0 swaps in the get-code text, stops the task and leaves the counter at -1,
        // about 60 seconds later.
        timer_countDown.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run off the main thread, so the view update and decrement are posted
                // to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvGetCode != null) {
                            mTvGetCode.setText(countDownCounter + "S");
                            if (countDownCounter <= 0) {
                                //倒计时结束，手机号有效时恢复获取验证码按钮
                                if (CommonUtils.isValidPhone(mobile)) {
                                    mTvGetCode.setEnabled(true);
                                    toStringCount = getString(R.string.get_code);
                                } else {
                                    mTvGetCode.setEnabled(false);
                                    toStringCount = getString(R.string.get_code);
                                }
                                mTvGetCode.setText(toStringCount);
                                // This cancel() belongs to the enclosing TimerTask, stopping only
                                // this countdown while the shared Timer stays usable.
                                cancel();
                            }
                            countDownCounter--;
                        }
                    }
                });
            }
        }, 0, 1000);
    }


    @Override
    public void initExtra() {
        super.initExtra();
        //输入手机号
        mBindEdtPhoneNum.setListener(new EditPhoneNum.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit recomputes phoneValid and the code button, then the bind button.
                phoneNum = s.toString();
                if (CommonUtils.isValidPhone(phoneNum)) {
                    //按钮可点击
                    if (countDownCounter <= 0) {
                        mTvGetCode.setEnabled(true);
                    }
                    phoneValid = true;
                } else {
                    //按钮不可点击
                    mTvGetCode.setEnabled(false);
                    phoneValid = false;
                }
                updateBindButton();
            }
        });
        //输入密码
        mBindEdtSetPwd.setListener(new EditPwd.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Length-only check, 6 or more characters; submitBind checks the password again
                // with isValidAccount before sending.
                if (s.toString().length() < 6) {
                    pwdValid = false;
                } else {
                    pwdValid = true;
                }
                updateBindButton();
            }
        });
        //是否显示密码
        mCheckboxPwd.setOnCheckedChangeListener(new CheckedChangedListenerPwd(mBindEdtSetPwd));
    }


    /**
     * 刷新绑定按钮
     */
    private void updateBindButton() {
        // Both flags must be true; either listener calls this after updating its flag.
        if (pwdValid && phoneValid) {
            mTvBingPhone.setEnabled(true);
        } else {
            mTvBingPhone.setEnabled(false);
        }
    }


    @Override
    public void initView2() {
        // If the extra is absent the screen closes before any view setup.
        loginBean = (LoginPhoneBean) getIntent().getSerializableExtra("loginBean");

        if (loginBean == null) {
            finish();
            return;
        }
        mTvTitle.setText(R.string.tx_bind_phone);
        // The code button starts disabled until the phone listener sees a valid number.
        mTvGetCode.setEnabled(false);
        //请求编辑框焦点
        requestEditFocus(mBindEdtPhoneNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_bind_phone;
    }

}
