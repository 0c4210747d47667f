package com.jalvelor.fentian.ui.trend.widget.float_view.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import shared.common.core.ui.trend.widget.floatview.FloatViewHost;
import shared.common.core.ui.trend.widget.floatview.FloatViewRegistry;
import shared.common.core.ui.trend.widget.floatview.FloatWindowHelper;

import com.jalvelor.fentian.ui.trend.widget.float_view.receiver.HomeWatcherReceiver;

/**
 * Service that owns the floating window; it registers itself as the host so show and hide calls
 * reach the window through this instance.
 */
public class FloatMonkService extends Service implements FloatViewHost {

    private HomeWatcherReceiver homeWatcherReceiver;

    private void startFloatView() {
        FloatWindowHelper.create(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers before the window is created, so a show or hide call made during creation
        // already finds a host.
        FloatViewRegistry.getInstance().register(this);
        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are dismissed, and that
        // includes a Home key press.
        registerReceiver(homeWatcherReceiver, filter);
        startFloatView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatWindowHelper.destroy();
        // The null check covers a destroy call that arrives without onCreate having set the
        // receiver.
        if (homeWatcherReceiver != null) {
            unregisterReceiver(homeWatcherReceiver);
        }
    }

    @Override
    public void show() {
        FloatWindowHelper.show();
    }

    @Override
    public void hide() {
        FloatWindowHelper.hide();
    }
}
