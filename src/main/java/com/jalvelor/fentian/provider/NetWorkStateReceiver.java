package com.jalvelor.fentian.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.SystemUtils;

import com.jalvelor.fentian.app.MsApplication;

/**
 * Refreshes the cached network type on every connectivity broadcast, so readers of
 * MsApplication.networkType see the value from the latest change.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MsApplication.networkType = SystemUtils.getNetworkType(context);

    }
}
