/*
 * Asks the user to confirm their login password before they may change the bound phone number.
 * initView2 shows the masked current number from the "phoneNum" extra and enables Next only once
 * six or more characters are typed. Tapping Next runs checkPassword, which checks the text format,
 * sends its MD5 hash with the customer id to the server, and on success opens
 * VerificationPhoneActivity and closes this screen. The forgot-password link opens
 * ForgetPwdActivity instead.
 */
package com.jalvelor.fentian.ui.setting.activity;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.Md5Utils;
import app.util.ToastUtil;
import app.util.LogUtils2;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CheckPwdBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.activity.ForgetPwdActivity;
import com.jalvelor.fentian.widget.EditPwd;
import com.jalvelor.fentian.widget.listener.CheckedChangedListenerPwd;

/**
 * 验证登录密码后，进入更换绑定手机号页面
 */
public class ChangePhoneActivity extends SimpleActivity {

    public static final String TAG = "ChangePhoneActivity";
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.now_bind_phone_num)
    public TextView mNowBindPhoneNum;
    @BindView(R.id.edt_pwd)
    public EditPwd mEdtPwd;
    @BindView(R.id.checkbox_pwd)
    public CheckBox mCheckboxPwd;
    @BindView(R.id.tv_forget_pwd)
    public TextView mTvForgetPwd;
    @BindView(R.id.tv_next)
    public TextView mTvNext;
    /**
     * Latest text seen by the edit listener in initView2, used there only to decide whether Next
     * is enabled; checkPassword reads the editor again rather than this field.
     */
    private String pwd;

    @OnClick({R.id.iv_return, R.id.tv_next, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_next:
                checkPassword();
                break;
            case R.id.tv_forget_pwd:
                launchActivity(new Intent(activity, ForgetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Runs only from the Next button. A text that fails the format check shows a toast and sends
     * nothing; otherwise the request is registered through addDisposable.
     */
    private void checkPassword() {
        String pwd = mEdtPwd.getText().toString();
        if (!CommonUtils.isValidAccount(pwd)) {
            ToastUtil.showTextShort(getString(R.string.PWD_point));
            return;
        }
        // The raw password is not sent; only its MD5 hash goes out with the customer id.
        String password = Md5Utils.encrypt(pwd);
        // The request runs on the IO scheduler and its result comes back on the main thread.
        // onNext is the success path, and no onError is overridden here, so failures are left to
        // LoadingSubscriber's own handling.
        addDisposable(dataManager.checkPassword(MsApplication.customerId, password)
                .compose(RxSchedulers.ioToMainThread())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<CheckPwdBean>(activity) {
                    @Override
                    public void onNext(CheckPwdBean checkPwdBean) {
                        LogUtils2.info(TAG, "密码正确");
                        ChangePhoneActivity.this.launchActivity(new Intent(ChangePhoneActivity.this.activity, VerificationPhoneActivity.class));
                        // Finishing here means Back from the verification screen skips this
                        // password step.
                        ChangePhoneActivity.this.finish();
                    }

                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // Base setup runs first, then the activity component injects this instance; checkPassword
        // needs dataManager to be available by the time Next is tapped.
        buildActivityComponent().injectChangePhone(this);
    }

    @Override
    public void initView2() {
        String phoneNum = getIntent().getStringExtra("phoneNum");
        mNowBindPhoneNum.setText(CommonUtils.maskPhoneNumber(phoneNum));
        mTvTitle.setText(getString(R.string.change_bind_moile));
        // Next starts disabled because the field starts empty; only the listener below turns it
        // on.
        mTvNext.setEnabled(false);
        mEdtPwd.setListener(new EditPwd.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                pwd = editable.toString();
                // Six characters is the threshold: five keeps Next disabled, while six or more
                // enables it. checkPassword still applies its own format check afterwards.
                if (pwd.length() < 6) {
                    mTvNext.setEnabled(false);
                } else {
                    mTvNext.setEnabled(true);
                }
            }
        });
        requestEditFocus(mEdtPwd);
        // Ties the show-password checkbox to the password field.
        mCheckboxPwd.setOnCheckedChangeListener(new CheckedChangedListenerPwd(mEdtPwd));
    }

}
