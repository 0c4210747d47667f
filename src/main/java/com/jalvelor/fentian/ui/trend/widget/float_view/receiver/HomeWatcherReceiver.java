package com.jalvelor.fentian.ui.trend.widget.float_view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.audio.overlay.FloatWindowController;

/**
 * Hears the system close its dialogs (ACTION_CLOSE_SYSTEM_DIALOGS). When that is because the user
 * pressed Home or opened the recent apps, the app goes to the background, and the floating player
 * is hidden so that it does not stay over other apps.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
            FloatWindowController.getInstance().hide();
        }
    }
}
