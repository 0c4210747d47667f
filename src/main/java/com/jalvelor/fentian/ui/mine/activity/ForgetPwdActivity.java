/*
 * Drives a password-reset screen where the user enters a phone number, requests an SMS code, types
 * a new password twice and submits. Text listeners installed in initExtra keep validity flags, and
 * updateSubmitState combines them to enable the submit button. requestCode starts a 60-second
 * countdown on the shared Timer that keeps the code button disabled. submit re-checks the fields
 * in a fixed order and shows the first error in a dialog; otherwise it sends the code and the MD5
 * of the new password, and closes the screen on success.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.component.AppComponent;
import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.DialogUtils;
import app.util.LogUtils2;
import app.util.Md5Utils;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.ChangePwdBean;
import com.jalvelor.fentian.module.bean.GetCodeBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;
import com.jalvelor.fentian.widget.EditPwd;
import com.jalvelor.fentian.widget.listener.CheckedChangedListenerPwd;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class ForgetPwdActivity extends SimpleActivity {
    public static final String TAG = "ForgetPwdActivity";

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.edt_phone_num)
    public EditPhoneNum mEdtPhoneNum;
    @BindView(R.id.edt_code)
    public EditText mEdtCode;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.edt_set_pwd)
    public EditPwd mEdtSetPwd;
    @BindView(R.id.edt_ensure_pwd)
    public EditPwd mEdtEnsurePwd;
    @BindView(R.id.tv_submit)
    public TextView mTvSubmit;
    @BindView(R.id.checkbox_set_pwd)
    public CheckBox mCheckboxSetPwd;
    @BindView(R.id.checkbox_ensure_pwd)
    public CheckBox mCheckboxEnsurePwd;
    @BindView(R.id.tv_right)
    public TextView mTvRight;

    /**
     * Latest phone text as typed, kept by the phone listener and read by the countdown;
     * requestCode and submit read the field again and strip spaces instead.
     */
    private String phone;
    /**
     * Seconds left before the code button may unlock; zero or below means no countdown is running.
     */
    private int countdown;
    /**
     * Single Timer for the activity's lifetime; each code request schedules a new task on it, and
     * onDestroy cancels it.
     */
    private Timer timer = new Timer();
    private boolean phoneValid;
    private boolean codeValid;
    private boolean setPwdValid;
    private String setPwd;
    private String ensurePwd;
    /**
     * Recomputed by both password listeners, but only submit reads it.
     */
    private boolean pwdMatch;
    private AppComponent dataRepository;

    @Inject
    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.forget_pwd));
        buildActivityComponent().injectForgetPwd(this);
        dataRepository = MsApplication.getAppComponent();

        requestEditFocus(mEdtPhoneNum);
        // Both buttons start disabled and are unlocked only by the listeners once the input is
        // valid.
        mTvSubmit.setEnabled(false);
        mTvGetCode.setEnabled(false);
    }

    @Override
    public void initExtra() {
        mEdtPhoneNum.setListener(new EditPhoneNum.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                if (CommonUtils.isValidPhone(phone)) {
                    // A valid number re-enables the button only outside a countdown, so editing
                    // the number mid-countdown cannot unlock it early.
                    if (countdown <= 0) {
                        mTvGetCode.setEnabled(true);
                    }
                    phoneValid = true;
                } else {
                    mTvGetCode.setEnabled(false);
                    phoneValid = false;
                }
                updateSubmitState();
            }
        });

        mEdtSetPwd.setListener(new EditPwd.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                setPwd = s.toString();
                // Both listeners recompute the match so an edit to either field refreshes it;
                // TextUtils.equals tolerates ensurePwd still being null before the second field is
                // touched.
                pwdMatch = TextUtils.equals(ensurePwd, setPwd);
                // Minimum length is 6, so "abc12" (5 characters) leaves the submit button
                // disabled.
                if (setPwd.length() < 6) {
                    setPwdValid = false;
                } else {
                    setPwdValid = true;
                }
                updateSubmitState();
            }
        });
        mEdtEnsurePwd.setListener(new EditPwd.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                ensurePwd = s.toString();
                pwdMatch = TextUtils.equals(ensurePwd, setPwd);
                if (ensurePwd.length() < 6) {
                    // The confirmation field's length drives codeValid, so the submit button
                    // depends on the phone and both password fields, not on mEdtCode.
                    codeValid = false;
                } else {
                    codeValid = true;
                }
                updateSubmitState();
            }
        });

        mCheckboxSetPwd.setOnCheckedChangeListener(new CheckedChangedListenerPwd(mEdtSetPwd));
        mCheckboxEnsurePwd.setOnCheckedChangeListener(new CheckedChangedListenerPwd(mEdtEnsurePwd));
    }

    @OnClick({R.id.iv_return, R.id.tv_get_code, R.id.tv_submit, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_get_code:
                requestCode();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * 获取验证码按钮倒计时
     */
    private void requestCode() {
        // Spaces are stripped so a number shown with separators still validates.
        final String phone = mEdtPhoneNum.getText().toString().replaceAll(" ", "");
        if (CommonUtils.isValidPhone(phone)) {
            addSubscribe(dataManager.sendSmsCode(phone, "rstpwd")
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.<GetCodeBean>handleResult())
                .subscribeWith(new LoadingSubscriber<GetCodeBean>(activity) {
                    @Override
                    public void onNext(GetCodeBean result) {
                        LogUtils2.e(TAG, "成功");
                        mTvGetCode.setEnabled(false);
                        // The first tick runs at delay 0, so "60S" appears at once; counting down
                        // to "0S" takes 61 ticks, one per second.
                        countdown = 60;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the Timer's thread, so view updates are posted
                                // to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Guards against a tick that arrives after the views are
                                        // no longer bound.
                                        if (mTvGetCode != null) {
                                            mTvGetCode.setText(countdown + "S");
                                            // At 0 the "0S" text is immediately replaced by the
                                            // get-code label; the decrement below still runs,
                                            // leaving countdown at -1, which still counts as idle
                                            // for the phone listener.
                                            if (countdown <= 0) {
                                                // Uses the field holding the latest typed number,
                                                // not the value captured when the code was
                                                // requested, so a number edited during the countdown
                                                // decides the button state.
                                                if (CommonUtils.isValidPhone(ForgetPwdActivity.this.phone)) {
                                                    mTvGetCode.setEnabled(true);
                                                } else {
                                                    mTvGetCode.setEnabled(false);
                                                }
                                                mTvGetCode.setText(getString(R.string.get_code));
                                                // Runnable has no cancel, so this calls the
                                                // enclosing TimerTask's cancel; only this task stops
                                                // and the Timer stays usable for the next request.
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

    /**
     * 设置提交按钮的可点击状态
     */
    private void updateSubmitState() {
        // Password mismatch is not part of this check; submit catches it with a dialog instead.
        if (phoneValid && setPwdValid && codeValid) {
            mTvSubmit.setEnabled(true);
        } else {
            mTvSubmit.setEnabled(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending countdown ticks; a cancelled Timer cannot schedule again, which is
        // acceptable only because the activity is ending.
        timer.cancel();
    }

    private void submit() {
        final String phone = mEdtPhoneNum.getText().toString().replaceAll(" ", "");
        final String code = mEdtCode.getText().toString();
        final String setPwd = mEdtSetPwd.getText().toString();
        String alertMessage = "";

        // Each later check runs only while alertMessage is still empty, so only the first failure
        // is shown; for example, a valid phone with an empty code and mismatched passwords shows
        // code_illegal.
        if ( !CommonUtils.isValidPhone(phone)) {
            alertMessage = getString(R.string.phone_num_illegal);
        }
        if ( CommonUtils.isEmptyOrNull(code)&&TextUtils.isEmpty(alertMessage)) {
            alertMessage = getString(R.string.code_illegal);
        }

        // The password rule here comes from isValidAccount, separate from the six-character length
        // the listeners use to enable the button.
        if ( !CommonUtils.isValidAccount(setPwd)&&TextUtils.isEmpty(alertMessage)) {
            alertMessage = getString(R.string.PWD_point);
        }

        if ( !pwdMatch &&TextUtils.isEmpty(alertMessage)) {
            alertMessage = getString(R.string.pwd_not_equals);
        }
        if(!TextUtils.isEmpty(alertMessage)){
            DialogUtils.showCustomDialog(activity, alertMessage, getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            return;
        }

        // The password is sent as its MD5 hash, never as plain text, with the same "rstpwd" tag
        // that requestCode passes to sendSmsCode.
        addSubscribe(dataManager.resetPassword(phone,code,Md5Utils.md5(setPwd),"rstpwd")
            .compose(RxSchedulers.applySchedulers())
            .compose(RxSchedulers.<ChangePwdBean>handleResult())
            .subscribeWith(new LoadingSubscriber<ChangePwdBean>(activity) {
                @Override
                public void onNext(ChangePwdBean result) {
                    ToastUtil.showTextShort("修改成功");
                    finish();
                }
            }));
    }
}
