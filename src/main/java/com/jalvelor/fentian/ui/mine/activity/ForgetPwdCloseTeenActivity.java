/*
 * Lets the user turn off teen mode by proving ownership of a phone number with an SMS code.
 * Tapping get-code validates the number, strips its spaces and requests a code; on success a
 * 60-second countdown runs on a shared Timer, and each tick is marshalled to the UI thread to
 * update and finally re-enable the label. Tapping next validates both fields and submits them; on
 * success it broadcasts CloseTeenDialogEvent over RxBus, finishes and opens MainActivity. Both
 * requests are registered through addDisposable, and the countdown field is shared between the SMS
 * callback and the timer ticks.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.ForgetPwdBean;
import com.jalvelor.fentian.module.event.CloseTeenDialogEvent;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.widget.EditPhoneNum;

import java.util.Timer;
import java.util.TimerTask;

//忘记密码/关闭青少年模式
public class ForgetPwdCloseTeenActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.edt_phone_num)
    public EditPhoneNum mEdtPhoneNum;
    @BindView(R.id.edt_code)
    public EditText mEdtCode;
    @BindView(R.id.tv_get_code)
    public TextView mTvGetCode;
    @BindView(R.id.btn_next)
    public Button mBtnNext;
    /**
     * Seconds left before another code can be requested; set to 60 when a code is sent and
     * decremented once per tick on the UI thread.
     */
    private int countdown;
    /**
     * One Timer is reused for every countdown; its tasks run on the Timer's own thread, which is
     * why the label updates go through runOnUiThread.
     */
    public Timer countdownTimer = new Timer();

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd_close_teen;
    }

    @Override
    public void initView2() {
        mTvTitle.setText(R.string.close_teen);
    }

    @OnClick(R.id.iv_return)
    public void onMIvReturnClicked() {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {
        String phone = mEdtPhoneNum.getText().toString();
        String code = mEdtCode.getText().toString();
        // The phone check runs on the raw text, which may still contain spaces; they are stripped
        // only after it passes.
        if (!CommonUtils.isValidPhone(phone)) {
            ToastUtil.showTextShort(getString(R.string.phone_num_illegal));
            return;
        }
        if (CommonUtils.isEmptyOrNull(code)) {
            ToastUtil.showTextShort(getString(R.string.code_illegal));
            return;
        }
        phone = CommonUtils.removeSpaces(phone);
        // onNext only shows the success toast and navigates; the returned ForgetPwdBean is not
        // read.
        addDisposable(mApiService.forgetJuvenilePassword(phone, code)
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<ForgetPwdBean>(activity) {
                    @Override
                    public void onNext(ForgetPwdBean forgetPwdBean) {
                        // Posted before finish so that RxBus subscribers learn teen mode is off
                        // even though this screen is going away.
                        RxBus.getInstance().post(new CloseTeenDialogEvent());
                        ToastUtil.showTextCenter("关闭成功");
                        finish();
                        // finish() has already been called, but this activity is still a valid
                        // context for building and launching the intent.
                        Intent intent = new Intent(ForgetPwdCloseTeenActivity.this.activity, MainActivity.class);
                        launchActivity(intent);
                    }
                }));
    }

    @OnClick(R.id.tv_get_code)
    public void onTvGetCodeClicked() {
        String phone = mEdtPhoneNum.getText().toString();
        if (!CommonUtils.isValidPhone(phone)) {
            ToastUtil.showTextShort("请输入正确的手机号！");
            return;
        }
        // Same space stripping as the next button, so both requests send the number in the same
        // form.
        phone = phone.replaceAll(" ", "");
        addDisposable(mApiService.sendJuvenileSmsCode(phone)
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<Object>(activity) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.showTextShort("" + e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(Object object) {
                        countdown = 60;
                        // Disabling the label blocks a second request, and with it a second timer
                        // task, while the countdown runs.
                        mTvGetCode.setEnabled(false);
                        // Zero delay and a 1000 ms period: the first tick fires at once and shows
                        // 60S.
                        countdownTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The bound view can be null once the activity is gone;
                                        // the tick then does nothing, and countdown stops
                                        // changing.
                                        if (mTvGetCode != null) {
                                            mTvGetCode.setText(countdown + "S");
                                            // Trace: the ticks show 60S, 59S, and so on down to
                                            // 1S; on the tick where countdown is 0 the label is
                                            // reset to the get-code text and re-enabled, so that
                                            // point comes about 60 seconds after the first tick.
                                            if (countdown <= 0) {
                                                mTvGetCode.setEnabled(true);
                                                mTvGetCode.setText(getString(R.string.get_code));
                                                // Runnable has no cancel method, so this resolves to
                                                // the enclosing TimerTask's cancel and stops further
                                                // ticks; the shared Timer stays usable for the next
                                                // countdown.
                                                cancel();
                                            }
                                            // The decrement comes after the display, which is why
                                            // the first tick shows the full 60.
                                            countdown -= 1;
                                        }
                                    }
                                });
                            }
                        }, 0, 1000);
                    }
                }));
    }
}
