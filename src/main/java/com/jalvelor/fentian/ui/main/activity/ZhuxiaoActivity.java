/*
 * The account-deregistration screen. The confirm button opens a titled dialog; confirming there
 * opens a second warning dialog, and only that one calls applyDeregister. Each cancel button just
 * dismisses its dialog. On success the local user record, the in-memory user and the stored
 * app_user_id are cleared, the NIM session is logged out, a LoginEvent is posted on RxBus and the
 * screen closes.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.common.core.util.rx.RxBus;
import app.util.rx.RxSchedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.event.LoginEvent;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.util.SpanUtils;
import com.netease.nim.uikit.api.NimUIKit;

public class ZhuxiaoActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    private void onFirstConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        showSecondConfirm();
    }

    /**
     * The second dialog stays open while the request runs. The code here dismisses it only in
     * onNext.
     */
    private void logoutAccount(DialogInterface dialog, int which) {

        addDisposable(dataManager.applyDeregister()
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new LoadingSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        dialog.dismiss();

                        // Local state is cleared only after the server accepts the deregistration.
                        DataManager.getInstance().deleteUser(MsApplication.customerId);
                        MsApplication.applyUserBean(null);
                        MsApplication.getPreferenceHelper().putString("app_user_id", "");
                        NimUIKit.logout();
                        // 1 == 1 is always true, so the event carries true.
                        RxBus.getDefault().post(new LoginEvent(1 == 1));
                        finish();
                    }
                }));
    }

    private void showSecondConfirm() {
        // The red "确定" label for the confirm button, built the same way as in onClick.
        SpannableStringBuilder deleteAccount =
                new SpanUtils().append("确定")
                        .foregroundColor(getResources().getColor(R.color.red))
                        .create();

        DialogUtils.showCustomDialogTwoButtons(activity, "再次确认您要注销账号？注销账号后所有数据不可找回！！！",
                deleteAccount, (dialog, which) -> logoutAccount(dialog, which),
                getText(R.string.cancel), (dialog, which) -> dialog.dismiss());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuxiao;
    }

    @OnClick({R.id.iv_return, R.id.btn_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.btn_ensure:
                SpannableStringBuilder deleteAccount =
                        new SpanUtils().append("确定")
                                .foregroundColor(getResources().getColor(R.color.red))
                                .create();

                DialogUtils.showCustomDialogWithTitle(activity, "提示", "确认注销账号？",
                        deleteAccount, (dialog, which) -> onFirstConfirm(dialog, which)
                        , getText(R.string.cancel), (dialog, which) -> dialog.dismiss());
                break;
        }
    }

    @Override
    public void initView2() {
        mTvTitle.setText("账号注销");
    }
}
