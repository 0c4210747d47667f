/*
 * Lets the user switch teen mode off by typing a four-character secret, with no button to press.
 * Once the PIN field holds exactly four characters, the secret is sent to the server. On success
 * the field is locked, a CloseTeenDialogEvent is posted on RxBus after 300 ms, the keyboard is
 * hidden and the screen finishes. The back arrow leaves without sending any request.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.StatusBarUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.ViewUtils;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.event.CloseTeenDialogEvent;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.PwdEditText;

public class CloseTeenSecretActivity extends SimpleActivity {

    public static final String TAG = "SettingTeenSecretActivity";

    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_tips)
    public TextView mTvTips;
    @BindView(R.id.verificationCodeInput)
    public PwdEditText mVerificationCodeInput;
    @BindView(R.id.btn_next)
    public Button mBtnNext;


    @Override
    public int getLayoutId() {
        return R.layout.activity_teen_secret;
    }

    @Override
    public void initView2() {
        setStatusBarEnabled(false);
        StatusBarUtils.setColor(activity, getResources().getColor(R.color.black));
        mTvTitle.setText(R.string.input_secret);
        mVerificationCodeInput.requestFocus();
        // Focus is requested at once, but the keyboard is only shown 500 ms later, posted through
        // the title view instead of being called directly.
        mTvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtils.showKeyboard(mVerificationCodeInput);
            }
        }, 500);
        // The tips and the Next button are hidden because the request starts from the text
        // listener below.
        mTvTips.setVisibility(View.GONE);
        mBtnNext.setVisibility(View.GONE);
        mVerificationCodeInput.setOnTextChangeListeven(new PwdEditText.OnTextChangeListeven() {
            @Override
            public void onTextChange(String content) {
                // This fires on every change that leaves exactly four characters. Editing back to
                // four after a failed attempt therefore sends the secret again, while shorter or
                // empty input sends nothing.
                if (!TextUtils.isEmpty(content) && content.length() == 4) {
                    closeTeenMode(content);
                }
            }
        });
    }


    private void closeTeenMode(String secret) {
        // Only onNext, which is reached after handleResult accepts the response, closes the
        // screen. Errors fall to LoadingSubscriber's own handling and leave the field editable for
        // another try.
        addDisposable(apiHelper.turnOffJuvenileMode(secret)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<Object>(activity) {
                    @Override
                    public void onNext(Object response) {
                        ToastUtil.showToastShort("关闭成功");
                        // Teen mode is off now: chat and calls stop showing the teen dialog.
                        com.jalvelor.fentian.app.MsApplication.pushStatus = 0;
                        // The field is disabled so that no further four-character change can start
                        // a second request during the 300 ms delay.
                        mVerificationCodeInput.setEnabled(false);
                        mTvTitle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The steps run in order: the event is posted, then the keyboard
                                // is hidden while the window still exists, and only then does the
                                // activity finish.
                                RxBus.getDefault().post(new CloseTeenDialogEvent());
                                ViewUtils.hideKeyboard(CloseTeenSecretActivity.this.activity);
                                finish();
                            }
                        }, 300);

                    }
                }));
    }

    @OnClick({R.id.iv_return})
    public void onIvReturnClicked() {
        // Hides the keyboard before leaving, just as the success path does.
        ViewUtils.hideKeyboard(activity);
        finish();
    }
}
