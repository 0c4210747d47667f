/*
 * Anti-harassment settings screen with two switches. The message-tip switch applies at once to the
 * instant messaging client's notifications and ring and saves them through ForegroundChecker. The
 * group switch mirrors harassSwitchStatus of the cached customer center and sends each change to
 * the server, rolling the local state back when the server refuses.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import app.rx.observer.LoadingSubscriber;
import account.session.ForegroundChecker;
import app.util.ToastUtil;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.widget.switchbtn.SwitchButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class HideSettingActivity extends SimpleActivity {

    @BindView(R.id.sbtn_msg_tip)
    public SwitchButton mSbtnMsgTip;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.sbtn_group_notice)
    public SwitchButton mSbtnGroupNotice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hide_setting;
    }

    @Override
    public void initView2() {
        // Starts from the stored notification toggle, so the switch reflects the last choice saved
        // below.
        boolean enable = ForegroundChecker.getNotificationToggle();
        mSbtnMsgTip.setChecked(enable);

        CustomerCenterBean customerCenterBean = MsApplication.customerCenter;
        // With no cached customer center the group switch is hidden, so its listener, which writes
        // to that object, cannot be reached from the screen.
        if (customerCenterBean != null) {
            // Locally "1" means on and "2" means off; the server request below uses "OPEN" and
            // "OFF" instead.
            mSbtnGroupNotice.setChecked("1".equals(customerCenterBean.harassSwitchStatus));
        } else {
            mSbtnGroupNotice.setVisibility(View.GONE);
        }

        mTvTitle.setText("防骚扰设置");
        mSbtnGroupNotice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The local state is set before the server replies and is rolled back only when the
            // server answers with a non-zero code.
            MsApplication.customerCenter.harassSwitchStatus = isChecked ? "1" : "2";
            addDisposable(dataManager.setHarassSetting(isChecked ? "OPEN" : "OFF")
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new LoadingSubscriber<HttpResponse<Object>>(activity) {
                        @Override
                        public void onNext(HttpResponse<Object> objectHttpResponse) {
                            if (objectHttpResponse.getCode() == 0) {
                                ToastUtil.showTextShort(isChecked ? "已开启" : "已关闭");
                            } else {
                                // A non-zero code restores both the cached status and the switch
                                // to the value before the tap.
                                MsApplication.customerCenter.harassSwitchStatus = !isChecked ? "1" : "2";
                                mSbtnGroupNotice.setCheckedNoEvent(!isChecked);
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                        }
                    })
            );
        });

        // Notifications, the ring toggle and the status bar ring all follow the same value, so
        // they are turned on or off together.
        mSbtnMsgTip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ToastUtil.showTextShort(isChecked ? "已开启" : "已关闭");
            //通知栏提醒开关
            NIMClient.toggleNotification(isChecked);
            ForegroundChecker.setNotificationToggle(isChecked);
            ForegroundChecker.setRingToggle(isChecked);
            // The stored config is read, changed only in ring, saved back and then applied to the
            // client, so its other settings are kept.
            StatusBarNotificationConfig config = ForegroundChecker.getStatusConfig();
            config.ring = isChecked;//是否响铃
            ForegroundChecker.setStatusConfig(config);
            NIMClient.updateStatusBarNotificationConfig(config);
        });
    }

    @OnClick(R.id.iv_return)
    public void onClick() {
        finish();
    }
}
