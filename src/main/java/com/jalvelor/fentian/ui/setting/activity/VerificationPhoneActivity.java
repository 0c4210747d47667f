/*
 * Checks a new phone number with an SMS code and binds it to the current customer. The phone field
 * listener sets phoneNumber and phoneValid and turns the get-code button on or off, and the code
 * watcher sets codeValid. updateBindButtonState turns the bind button on only when both flags are
 * true. requestCode sends an SMS and runs a 60-second Timer countdown, which shares countdown with
 * the phone listener. On success bindPhone stores the number without spaces in the cached user
 * record and closes the screen.
 */
package com.jalvelor.fentian.ui.setting.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.ToastUtil;
import app.util.LogUtils2;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.GetCodeBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;

import java.util.Timer;
import java.util.TimerTask;

//修改手机号
public class VerificationPhoneActivity extends SimpleActivity {

    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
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
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.tv_bing_phone)
    public TextView mTvBingPhone;

    /**
     * Both flags start false, which matches the bind button being disabled in initView2.
     */
    private boolean phoneValid;
    private boolean codeValid;
    /**
     * 手机号
     */
    private String phoneNumber;
    /**
     * Zero or below means no countdown is running. The phone listener turns get-code back on only
     * then, and after the last tick the value rests at -1.
     */
    private int countdown = 0;
    /**
     * One Timer serves the whole activity: each successful requestCode schedules a new task on it,
     * and onDestroy cancels it.
     */
    public Timer timer = new Timer();
    public static final String TAG = "VerificationPhoneActivity";


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, but a tick already posted to the UI thread can still
        // run; that tick checks mTvGetCode for null before using it.
        timer.cancel();
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.verfication_new_phone));
        // Both buttons start disabled until the listeners set in initExtra see valid input.
        mTvGetCode.setEnabled(false);
        mTvBingPhone.setEnabled(false);
        requestEditFocus(mEdtPhoneNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }


    @Override
    public void initBinding() {
        buildActivityComponent().injectVerificationPhone(this);
    }

    //绑定
    private void bindPhone() {
        // The fields are read again here, so validation runs even if the button state is out of
        // date. The raw text, which may contain spaces, is checked first and stripped afterwards,
        // for example "131 2345 6789" becomes "13123456789". The code is only checked for being
        // non-empty here, while the button itself needs at least four characters.
        String pPhoneNumber = mEdtPhoneNum.getText().toString();
        String pCode = mEdtCode.getText().toString();
        if (CommonUtils.isValidPhone(pPhoneNumber)) {
            if (!CommonUtils.isEmptyOrNull(pCode)) {
                String replace = CommonUtils.removeSpaces(pPhoneNumber);
                // Uses the same "binding" type string as the SMS request in requestCode, together
                // with the stripped number and the entered code.
                addDisposable(dataManager.bindMobile(MsApplication.customerId, replace, "binding", "", pCode)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(RxSchedulers.handleResult())
                        .subscribeWith(new LoadingSubscriber<Object>(activity) {
                            @Override
                            public void onNext(Object o) {
                                LogUtils2.debug(TAG, "绑定成功");
                                ToastUtil.showTextShort("绑定成功");
                                // The cached user bean is updated first and then written with
                                // insertOrReplace, so the stored copy matches before the screen
                                // closes.
                                MsApplication.userBean.phoneNum = replace;
                                DataManager.getInstance().getUserDao().insertOrReplace(MsApplication.userBean);
                                finish();
                            }
                        }));
            } else {
                ToastUtil.showTextShort(getString(R.string.code_illegal));
            }

        } else {
            ToastUtil.showTextShort(getString(R.string.phone_num_illegal));
        }

    }

    @OnClick({R.id.iv_return, R.id.tv_get_code, R.id.tv_bing_phone})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_get_code:
                requestCode();
                break;
            case R.id.tv_bing_phone:
                bindPhone();
                break;
        }
    }


    private void requestCode() {
        // Here spaces are stripped before validation, while bindPhone validates the raw text
        // first.
        String replace = mEdtPhoneNum.getText().toString().replaceAll(" ", "");
        if (CommonUtils.isValidPhone(replace)) {
            addDisposable(dataManager.sendSmsCode(replace, "binding")
                    .compose(RxSchedulers.applySchedulers())
                    .compose(RxSchedulers.handleResult())
                    .subscribeWith(new LoadingSubscriber<GetCodeBean>(activity) {
                        @Override
                        public void onNext(GetCodeBean getCodeBean) {
                            LogUtils2.error(TAG, "成功");
                            // Disabling before the countdown starts stops repeated taps from
                            // sending another SMS while a countdown runs.
                            mTvGetCode.setEnabled(false);
                            countdown = 60;
                            // Counts down once per second on the UI thread, then restores the button
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Trace: the first tick runs with no delay, shows "60S" and
                                    // drops countdown to 59. Ticks show 60 down to 0, which is 61
                                    // ticks. On the 0 tick the label is restored, the task is
                                    // cancelled, and countdown ends at -1.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (null != mTvGetCode) {
                                                mTvGetCode.setText(countdown + "S");
                                                if (countdown <= 0) {
                                                    // phoneNumber is the text last reported by the phone
                                                    // listener, so a number edited during the countdown
                                                    // decides whether get-code is turned back on.
                                                    if (CommonUtils.isValidPhone(phoneNumber)) {
                                                        mTvGetCode.setEnabled(true);
                                                    } else {
                                                        mTvGetCode.setEnabled(false);
                                                    }
                                                    mTvGetCode.setText(getString(R.string.get_code));
                                                    // This resolves to the enclosing TimerTask's cancel,
                                                    // so only this countdown stops and the Timer stays
                                                    // usable for the next request.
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
    public void initExtra() {
        super.initExtra();
        // Checks validity on the raw field text and keeps phoneValid in step with it on every
        // change.
        mEdtPhoneNum.setListener(new EditPhoneNum.AfterTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                phoneNumber = s.toString();
                if (CommonUtils.isValidPhone(phoneNumber)) {
                    // While a countdown runs, a valid number does not turn get-code back on; the
                    // final tick decides that.
                    if (countdown <= 0) {
                        mTvGetCode.setEnabled(true);
                    }
                    phoneValid = true;
                } else {
                    mTvGetCode.setEnabled(false);
                    phoneValid = false;
                }
                updateBindButtonState();
            }
        });
        mEdtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Four or more characters count as valid, so "123" gives false and "1234" gives
                // true. There is no upper bound and no digit check.
                if (s.toString().length() >= 4)

                {
                    codeValid = true;
                } else {
                    codeValid = false;
                }
                updateBindButtonState();
            }
        });
    }


    /**
     * After initView2 this is the only place that sets the bind button's enabled state, and it is
     * called from both text listeners.
     */
    private void updateBindButtonState() {
        if (phoneValid && codeValid) {
            mTvBingPhone.setEnabled(true);
        } else {
            mTvBingPhone.setEnabled(false);
        }
    }
}
