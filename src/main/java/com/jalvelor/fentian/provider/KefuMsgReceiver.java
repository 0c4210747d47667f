package com.jalvelor.fentian.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.util.ActivityUtils;
import app.util.ToastUtil;

import com.jalvelor.fentian.app.MsApplication;

/**
 * Forwards a tapped customer-service notification to the chat screen; with no logged-in customer
 * there is no session to open, so a centered toast asks the user to log in instead.
 */
public class KefuMsgReceiver extends BroadcastReceiver {

    public static final String TAG = "KefuMsgReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.isEmpty(MsApplication.customerId)) {
            ToastUtil.showTextCenter("请登录APP查看");
        } else {
            ActivityUtils.openCustomerService(context);
        }
    }
}
