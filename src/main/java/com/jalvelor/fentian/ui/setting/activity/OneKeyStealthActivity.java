/*
 * Lets the user turn stealth mode on or off with one switch. The last confirmed state is kept in
 * shared preferences under "one_key_stealth" plus the customer id, so each account has its own
 * value, and it defaults to off. Each toggle sends the new value to the server. The stored value
 * and the toast change only on success, and a failure flips the switch back.
 */
package com.jalvelor.fentian.ui.setting.activity;

import android.widget.ImageView;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.LogUtils2;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.switchbtn.SwitchButton;

/**
 * 一键隐身页面
 */
public class OneKeyStealthActivity extends SimpleActivity {
    @BindView(R.id.iv_return)
    public ImageView mIvReturn;
    @BindView(R.id.iv_title_right)
    public ImageView mIvTitleRight;
    @BindView(R.id.tv_right)
    public TextView mTvRight;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_stealth)
    public ImageView mIvStealth;

    //隐身开关
    @BindView(R.id.stealth_switch)
    public SwitchButton mStealthSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_key_stealth;
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initView2() {
        mTvTitle.setText(getString(R.string.one_key_stealth));
        //查看隐身开关状态，默认不开启
        Boolean stealthStatus = SpUtils.getInstance(activity).getBoolean("one_key_stealth" + MsApplication.customerId, false);
        // The saved state is applied before the listener is attached below, so restoring it sends
        // no request.
        mStealthSwitch.setChecked(stealthStatus);

        // The server setting named "invisible" takes "1" for on and "2" for off.
        mStealthSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> addDisposable(dataManager.setCustomerSetting(MsApplication.customerId, isChecked ? "1" : "2", "invisible")
                .compose(RxSchedulers.ioToMainThread())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<Object>() {
                    @Override
                    public void onError(ApiException ae) {
                        LogUtils2.error(ae.toString());
                        ToastUtil.showTextShort(ae.getDisplayMessage());
                        // Reverts the switch to its state before the tap through the no-event
                        // setter, so the rollback is not itself sent as another toggle.
                        mStealthSwitch.setCheckedNoEvent(!mStealthSwitch.isChecked());
                    }

                    @Override
                    public void onNext(Object objectBaseObjectBean) {
                        if (isChecked) {
                            ToastUtil.showTextShort("隐身已开启");
                        } else {
                            ToastUtil.showTextShort("隐身已关闭");
                        }
                        // Written only after the server accepts the change, so the preference
                        // keeps the last value the server confirmed.
                        SpUtils.getInstance(OneKeyStealthActivity.this.activity).putBoolean("one_key_stealth" + MsApplication.customerId,isChecked);
                    }
                })));
    }

}
