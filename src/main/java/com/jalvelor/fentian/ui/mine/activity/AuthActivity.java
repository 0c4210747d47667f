/*
 * Runs the self-portrait certification screen. It hosts an AuthSampleFragment in the layout
 * container. At start it loads the customer-centre record and stores it on MsApplication, and if
 * either status flag is set it shows a dialog whose button closes the screen. Activity results are
 * passed on to the hosted fragment.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import app.rx.observer.LoadingSubscriber;
import app.util.DialogUtils;
import app.util.rx.RxSchedulers;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.fragment.AuthSampleFragment;

public class AuthActivity extends SimpleActivity {

    private AuthSampleFragment sampleFragment;

    @Override
    public int getLayoutId() {

        return R.layout.activity_auth;
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The fragment exists only after initView2 runs, so a result that arrives before then is
        // not forwarded.
        if (sampleFragment != null) {
            sampleFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initView2() {

        sampleFragment = AuthSampleFragment.newInstance();
        addFragment(R.id.fl_auth_container, sampleFragment);
        // handleResult sits after schedulerHelper and makes the stream yield the unwrapped
        // CustomerCenterBean, unlike the raw HttpResponse received where it is left out.
        addDisposable(apiService
                .getCustomerCenter()
                .compose(RxSchedulers.schedulerHelper())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new LoadingSubscriber<CustomerCenterBean>(
                        activity) {
                    @Override
                    public void onNext(CustomerCenterBean bean) {

                        MsApplication.setCustomerCenter(bean);
                        String msg = "";

                        if (MsApplication.customerCenter.certification) {
                            msg = "自拍审核已通过!";
                        }
                        // Checked after certification, so when both flags are true this second
                        // message is the one shown.
                        if (MsApplication.customerCenter.selfCertificationIng) {
                            msg = "自拍认证未提交或者正在审核中!";
                        }

                        // With neither flag set msg stays empty, no dialog appears and the user
                        // stays on the sample screen.
                        if (!TextUtils.isEmpty(msg)) {
                            DialogUtils.showCustomDialogCancelable(
                                    AuthActivity.this.activity,
                                    msg,
                                    getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialogInterface,
                                                int i) {

                                            dialogInterface.dismiss();
                                            // Confirming both closes the dialog and ends the
                                            // activity, so a passed or pending review sends the
                                            // user back out of this screen.
                                            finish();
                                        }
                                    },
                                    false);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                        // No extra handling: errors go only to the LoadingSubscriber default.
                        super.onError(e);
                    }
                }));
    }
}
