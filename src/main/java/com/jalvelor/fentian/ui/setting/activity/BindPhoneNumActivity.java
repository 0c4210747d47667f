/*
 * Binds a phone number to the current customer after checking an SMS code. Text listeners keep
 * phoneValid and pwdValid current and enable the get-code and bind buttons. A code request sends
 * the number with spaces removed and starts a 60-second countdown on countdownTimer; the countdown
 * field is shared with the phone listener so the button is not re-enabled mid-countdown.
 * Submitting re-checks all three fields, sends the password's MD5 with the number and code, stores
 * the number on MsApplication.userBean and finishes. onDestroy cancels the timer.
 */
package com.jalvelor.fentian.ui.setting.activity;

import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.ToastUtil;
import app.util.LogUtils2;
import app.util.Md5Utils;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.GetCodeBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;
import com.jalvelor.fentian.widget.listener.CheckedChangedListenerPwd;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定手机号Activity
 */
public class BindPhoneNumActivity extends SimpleActivity {

    public static final String TAG = "BindPhoneNumActivity";
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_bing_phone)
    public TextView mTvBingPhone;

    @BindView(R.id.bind_edt_phone_num)
    public EditPhoneNum mBindEdtPhoneNum;

    @BindView(R.id.bind_edt_set_pwd)
    public EditPwd mBindEdtSetPwd;
    @BindView(R.id.checkbox_pwd)
    public CheckBox mCheckboxPwd;

    @BindView(R.id.bind_edt_code)
    public EditText mBindEdtCode;
    @BindView(R.id.bind_tv_get_code)
    public TextView mBindTvGetCode;


    private String phoneNumber;
    /**
     * Seconds left on the code button; 0 or less means no countdown is running. Read by the phone
     * listener so it does not re-enable the button mid-countdown.
     */
    private int countdown = 0;
    /**
     * One Timer serves the whole activity, and each successful code request schedules a new task
     * on it. Cancelling it in onDestroy discards every task still scheduled.
     */
    public Timer countdownTimer = new Timer();
    /**
     * True while the phone field's last text passes isValidPhone. Together with pwdValid it drives
     * refreshBindButton.
     */
    private boolean phoneValid;
    /**
     * True once the password field holds at least six characters: "abc12" gives false, "abc123"
     * gives true.
     */
    private boolean pwdValid   ;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown task so it posts no further view updates once the activity is
        // destroyed.
        countdownTimer.cancel();

    }

    @Override
    public void initExtra() {
        super.initExtra();

        //手机号
        mBindEdtPhoneNum.setListener(new EditPhoneNum.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the raw text, spaces included, so the countdown's final tick can re-check
                // validity without reading the view.
                phoneNumber = s.toString();
                if (CommonUtils.isValidPhone(phoneNumber)) {
                    //注意避免覆盖当前倒计时按钮
                    if (countdown <= 0) {
                        mBindTvGetCode.setEnabled(true);
                    }
                    phoneValid=true;
                } else {
                    // An invalid number disables the code button even mid-countdown. The
                    // countdown's final tick re-checks phoneNumber before turning the button back
                    // on.
                    mBindTvGetCode.setEnabled(false);
                    phoneValid=false;
                }

                refreshBindButton();
            }
        });
        //密码
        mBindEdtSetPwd.setListener(new EditPwd.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
              // Only the length is checked here. submitBinding also applies
              // CommonUtils.isValidAccount before sending.
              if (s.toString().length()<6){
                  pwdValid=false;
              }else {
                  pwdValid=true;
              }
                refreshBindButton();
            }
        });
        //设置是否明文显示
        mCheckboxPwd.setOnCheckedChangeListener(new CheckedChangedListenerPwd(mBindEdtSetPwd));

    }

    /**
     * Validation runs again at submit, in the order phone, password, code. The first failing check
     * shows its toast and returns before any request is made.
     */
    private void submitBinding() {

        final String phoneNum = mBindEdtPhoneNum.getText().toString();
        final String pwd = mBindEdtSetPwd.getText().toString();
        String code = mBindEdtCode.getText().toString();
        //客户端验证
        //手机号
        if (!CommonUtils.isValidPhone(phoneNum)) {
            ToastUtil.showTextShort(getString(R.string.phone_num_illegal));
            return;
        }
        //密码
        if (!CommonUtils.isValidAccount(pwd)) {
            ToastUtil.showTextShort(getString(R.string.PWD_point));
            return;
        }
        //验证码
        if (CommonUtils.isEmptyOrNull(code)) {
            ToastUtil.showTextShort(getString(R.string.code_illegal));
            return;
        }

        // The password is sent only as its Md5Utils.md5 hash, and the number goes out with its
        // spaces removed.
        final String md5 = Md5Utils.md5(pwd);
        final String num = CommonUtils.removeSpaces(phoneNum);
        LogUtils2.print("num = " + num);
        // "binding" is the same value passed to sendSmsCode in requestVerificationCode.
        addDisposable(dataManager.bindMobile(MsApplication.customerId, num, "binding", md5, code)

                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<Object>(activity) {
                    @Override
                    public void onNext(Object o) {
                        LogUtils2.debug(TAG, "绑定成功");
                        ToastUtil.showTextShort("绑定成功");
                        //简单处理，只保存手机号
                        MsApplication.userBean.phoneNum = num;
                        // If the previous screen is AccountSecurityActivity, its onRestart
                        // re-fetches the binding info and shows the new number.
                        finish();
                    }
                }));
    }

    /**
     * 重新请求验证码
     */
    private void requestVerificationCode() {
        //网络请求得到验证码
        String num = mBindEdtPhoneNum.getText().toString().replaceAll(" ", "");
        // Spaces are stripped before validation here, whereas the phone listener validates the raw
        // text.
        if (CommonUtils.isValidPhone(num)) {

            addDisposable(dataManager.sendSmsCode(num, "binding")

                    .compose(RxSchedulers.applySchedulers())
                    .compose(RxSchedulers.handleResult())
                    .subscribeWith(new LoadingSubscriber<GetCodeBean>(activity) {
                        @Override
                        public void onNext(GetCodeBean s) {
                            //倒计时60秒
                            LogUtils2.info(TAG, "成功");
                            // Disabled before the first tick, so the button cannot start another
                            // request while the countdown runs.
                            mBindTvGetCode.setEnabled(false);
                            countdown = 60;
                            // With delay 0 and period 1000 ms, the first tick shows "60S" at once.
                            // Each tick decrements after displaying, so the label runs from 60S to
                            // 0S over 61 ticks. The tick that shows 0S restores the label,
                            // re-enables the button only for a valid phoneNumber, stops the task
                            // and leaves countdown at -1.
                            countdownTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Timer runs its tasks on a background thread, so view changes
                                    // are posted to the UI thread. The null check skips the update
                                    // when the view reference is gone.
                                    BindPhoneNumActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (mBindTvGetCode != null) {
                                                mBindTvGetCode.setText(countdown + "S");
                                                if (countdown <= 0) {
                                                    if (CommonUtils.isValidPhone(phoneNumber)) {
                                                        mBindTvGetCode.setEnabled(true);
                                                    } else {
                                                        mBindTvGetCode.setEnabled(false);
                                                    }
                                                    mBindTvGetCode.setText(getString(R.string.get_code));
                                                    // The unqualified cancel() resolves to the enclosing
                                                    // TimerTask. Only this countdown stops, and the
                                                    // shared Timer can still take the next request's
                                                    // task.
                                                    cancel();
                                                }
                                                countdown--;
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

    @Override
    public void initBinding() {
        buildActivityComponent().injectBindPhoneNum(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_num;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.verification_new_phone));
        // Both buttons start disabled, and the field listeners enable them once the input passes
        // their checks.
        mBindTvGetCode.setEnabled(false);
        mTvBingPhone.setEnabled(false);
        requestEditFocus(mBindEdtPhoneNum);
    }

    /**
     * 刷新绑定按钮的状态，两个条件同时满足才能绑定
     */
    private void refreshBindButton(){
        if (pwdValid&&phoneValid){
            mTvBingPhone.setEnabled(true);
        }else {
            mTvBingPhone.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_return, R.id.tv_bing_phone, R.id.bind_tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_bing_phone:
                submitBinding();
                break;
            case R.id.bind_tv_get_code:
                requestVerificationCode();

                break;
            default:
                break;
        }
    }
}
