/*
 * Binds a phone number to the account by SMS code. The user asks for a code, which starts a
 * countdown on the button, then submits the number and code to checkPhone. The countdown runs on a
 * Timer thread and posts each tick to the UI thread, and both share countdownSeconds; onDestroy
 * cancels the timer. launch starts the screen with extras that set the prompt text and whether a
 * successful bind posts ReLoginEvent.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.CommonUtils;
import app.util.LogUtils2;
import app.util.ToastUtil;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.CheckPhoneBean;
import com.jalvelor.fentian.module.bean.GetCodeBean;
import com.jalvelor.fentian.module.event.ReLoginEvent;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;

import java.util.Timer;
import java.util.TimerTask;

public class AuthPhoneActivity extends SimpleActivity {

    @BindView(R.id.tv_msg)
    public TextView mTvMsg;
    @BindView(R.id.edt_phone_num)
    public EditText mEdtPhoneNum;
    @BindView(R.id.edt_code_num)
    public EditText mEdtCodeNum;
    @BindView(R.id.btn_get_code)
    public Button mBtnGetCode;
    /**
     * One Timer serves every countdown, and each successful code request schedules a new task on
     * it.
     */
    public Timer timer = new Timer();
    /**
     * Seconds left in the resend countdown, written by the code-request callback and by each tick.
     */
    private int countdownSeconds;
    private boolean toMain;

    @Override
    public int getLayoutId() {

        return R.layout.activity_auth_phone;
    }

    public static void launch(Context context,
            String msg,
            boolean isToMain) {

        Intent intent = new Intent(context,
                AuthPhoneActivity.class);
        intent.putExtra("msg",
                msg);
        intent.putExtra("isToMain",
                isToMain);
        context.startActivity(intent);
    }

    @Override
    public void initView2() {

        String msg = getIntent().getStringExtra("msg");
        // Defaults to false, so without the extra a successful bind only closes the screen.
        toMain = getIntent().getBooleanExtra("isToMain",
                false);
        if (!TextUtils.isEmpty(msg)) {
            mTvMsg.setText(msg);
        }
    }

    @OnClick({
            R.id.btn_get_code,
            R.id.dialog_positive,
            R.id.dialog_negative})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_get_code:
                requestVerifyCode();
                break;
            case R.id.dialog_negative:
                finish();
                break;
            case R.id.dialog_positive:
                submitBind();
                break;
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Cancelling stops the timer thread and any countdown task still scheduled, so no further
        // ticks are queued once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void submitBind() {

        String phone = mEdtPhoneNum.getText().toString();
        String code = mEdtCodeNum.getText().toString();

        // The raw text, spaces included, is validated before removeSpaces strips them for the
        // request.
        if (!CommonUtils.isValidPhone(phone)) {
            ToastUtil.showTextShort(getString(R.string.phone_num_illegal));

            return;
        }

        if (CommonUtils.isEmptyOrNull(code)) {
            ToastUtil.showTextShort(getString(R.string.code_illegal));

            return;
        }

        String mobile = CommonUtils.removeSpaces(phone);

        addDisposable(apiService
                .checkPhone(mobile,
                        code)
                .compose(RxSchedulers.schedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<CheckPhoneBean>(activity) {
                    @Override
                    public void onNext(CheckPhoneBean bean) {

                        LogUtils2.logWithTag("SkinActivity", "手机绑定成功");
                        finish();
                        // finish runs before the post, so subscribers to ReLoginEvent act while
                        // this screen is already closing.
                        if (toMain) {
                            RxBus.getDefault().post(new ReLoginEvent());
                        }
                    }
                }));
    }

    /**
     * 获取验证码请求
     */
    private void requestVerifyCode() {

        String phone = mEdtPhoneNum.getText()
                .toString();
        if (!CommonUtils.isValidPhone(phone)) {
            ToastUtil.showTextShort("请输入正确的手机号！");

            return;
        }
        // Spaces are stripped only after validation, as in submitBind, and the "checkPhone"
        // argument names the same call that submitBind later makes.
        phone = phone.replaceAll(" ",
                "");
        addDisposable(apiService
                .sendSmsCode(phone,
                        "checkPhone")
                .compose(RxSchedulers.schedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<GetCodeBean>(
                        activity) {
                    @Override
                    public void onError(ApiException e) {

                        super.onError(e);
                        // The toast follows the base handling and shows the server's display
                        // message.
                        ToastUtil.showTextShort(e.getDisplayMessage() + "");
                    }

                    @Override
                    public void onNext(GetCodeBean getCodeBean) {

                        countdownSeconds = 60;
                        // Disabling the button blocks another request, and so a second task on the
                        // shared timer, while this countdown runs.
                        mBtnGetCode.setEnabled(false);
                        // Delay 0 and period 1000 ms make the first tick immediate. Starting from
                        // 60, the ticks show 60S, 59S, ... 0S. At 0 the button is restored and the
                        // task is cancelled, so 61 ticks cover about 60 seconds.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The tick is posted from the timer thread and may run
                                        // when the button field is null; it then does nothing and
                                        // countdownSeconds is not decremented.
                                        if (mBtnGetCode != null) {
                                            mBtnGetCode.setText(countdownSeconds + "S");
                                            if (countdownSeconds <= 0) {
                                                mBtnGetCode.setEnabled(true);
                                                mBtnGetCode.setText(getString(R.string.get_code));
                                                // stops the enclosing countdown task
                                                cancel();
                                            }
                                            // The decrement happens after the display, so the text
                                            // shows the value from before this tick; after the
                                            // final tick the value ends at -1.
                                            countdownSeconds--;
                                        }
                                    }
                                });
                            }
                        }, 0, 1000);
                    }
                }));
    }
}
