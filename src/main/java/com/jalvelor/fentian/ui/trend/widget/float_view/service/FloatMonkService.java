/*
 * Keeps a floating top view on screen for as long as this unbound service lives. onCreate
 * registers the service with FloatWindowController as its show/hide target, registers
 * HomeWatcherReceiver for close-system-dialogs broadcasts and then creates the view. onDestroy
 * removes the view and unregisters the receiver.
 */
package com.jalvelor.fentian.ui.trend.widget.float_view.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import app.audio.overlay.FloatView;
import app.audio.overlay.FloatWindowController;
import app.audio.overlay.FloatWindowManager;

import com.jalvelor.fentian.ui.trend.widget.float_view.receiver.HomeWatcherReceiver;

public class FloatMonkService extends Service implements FloatView {

    private HomeWatcherReceiver homeWatcherReceiver;

    private void startFloatView() {
        FloatWindowManager.createTopView(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FloatWindowController.getInstance().setView(this);
        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcherReceiver, filter);
        startFloatView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatWindowManager.removeTopView();
        if (homeWatcherReceiver != null) {
            unregisterReceiver(homeWatcherReceiver);
        }
    }

    @Override
    public void show() {
        // Reattaches the view created in onCreate instead of building a new one, and hide detaches
        // that same view.
        FloatWindowManager.reattachTopView();
    }

    @Override
    public void hide() {
        FloatWindowManager.detachTopView();
    }
}
