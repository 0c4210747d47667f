/*
 * Second step of setting the juvenile-mode password. It receives the first entry in the "secret"
 * extra, and the user types the 4-digit code again. The input's change listener only restyles the
 * next button. The real checks run on click: at least 4 characters and equality with the first
 * entry. Only on a match is the juvenile-mode request sent. On success it shows a toast, closes
 * this screen and starts MainActivity.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.StatusBarUtils;
import app.util.SystemUtils;
import app.util.ToastUtil;
import app.util.ViewUtils;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.InitPromptBean;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.MainActivity;
import com.jalvelor.fentian.widget.PwdEditText;

/**
 * 确认未成年人密码
 */
public class SettingEnsureTeenSecretActivity extends SimpleActivity {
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

    /**
     * First password passed in the "secret" extra. If the extra is absent this is null, and no
     * input can then match it.
     */
    private String firstSecret;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teen_secret;
    }

    @Override
    public void initView2() {
        setStatusBarEnabled(false);
        StatusBarUtils.setStatusBarColor(activity, getResources().getColor(R.color.black));
        firstSecret = getIntent().getStringExtra("secret");
        mTvTitle.setText(R.string.setting_secret_again);
        mVerificationCodeInput.requestFocus();
        // The field takes focus first, and the keyboard opens 500 ms later through a post on the
        // title view.
        mTvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                SystemUtils.showKeyboard(mVerificationCodeInput);
            }
        }, 500);
        InitPromptBean.JuvenileModeBean juvenileModeBean = MsApplication.juvenileModeConfig;
        // The config tip replaces the layout's text only when the juvenile-mode config has been
        // loaded.
        if (juvenileModeBean != null) {
            mTvTips.setText(juvenileModeBean.setPasswordText);
        }
        mVerificationCodeInput.setOnTextChangeListeven(new PwdEditText.OnTextChangeListeven() {
            @Override
            public void onTextChange(String pwd) {
                // Exactly four characters hides the keyboard and gives the button its filled
                // style. Any other length restores the white style. The button stays clickable
                // either way.
                if (pwd.length() == 4) {
                    SystemUtils.hideKeyboard(mVerificationCodeInput);
                    mBtnNext.setBackgroundResource(R.drawable.sp_round_corners_exactly);
                    mBtnNext.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mBtnNext.setTextColor(getResources().getColor(R.color.main_text_black));
                    mBtnNext.setBackgroundResource(R.drawable.sp_round_corners_exactly_white);
                }
            }
        });
    }


    @OnClick(R.id.iv_return)
    public void onIvReturnClicked() {
        ViewUtils.hideSoftInput(activity);
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {
        String secret = mVerificationCodeInput.getText().toString();
        // Empty input or fewer than four characters, for example "123", shows the prompt and sends
        // nothing.
        if (!TextUtils.isEmpty(secret) && secret.length() >= 4) {
            // The comparison is exact and case-sensitive.
            if (secret.equals(firstSecret)) {
                addDisposable(apiService.turnOnJuvenileMode(secret)
                        .compose(RxSchedulers.subscribeIo())
                        .compose(RxSchedulers.observeMain())
                        .subscribeWith(new LoadingSubscriber<Object>(activity) {
                            @Override
                            public void onNext(Object o) {
                                ToastUtil.showTextCenter("未成年保护模式已开启!");
                                // This screen finishes before MainActivity is launched.
                                finish();
                                launchActivity(new Intent(SettingEnsureTeenSecretActivity.this.activity, MainActivity.class));
                            }
                        }));
            } else {
                ToastUtil.showTextCenter("两次密码不一致");
            }
        } else {
            ToastUtil.showTextCenter("请输入完整的4位数字密码");
        }
    }
}
