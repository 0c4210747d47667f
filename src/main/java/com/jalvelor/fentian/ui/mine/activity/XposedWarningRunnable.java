/*
 * Shows a dialog with the text from MsNativeUtils.tipsEr() on the login activity. Pressing OK
 * dismisses it, tries to launch the named installer package and then finishes the login activity.
 * Any exception from looking up or starting that package is printed, and finish still runs.
 */
package com.jalvelor.fentian.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;

import app.util.DialogUtils;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.util.MsNativeUtils;

public class XposedWarningRunnable implements Runnable {
    public final LoginActivity loginActivity;

    public XposedWarningRunnable(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void run() {
        DialogUtils.showCustomDialog(LoginActivity.getHostActivity(this.loginActivity), MsNativeUtils.tipsEr(), this.loginActivity.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {
                dialog.dismiss();
                try {
                    // getLaunchIntentForPackage returns null when no such package is installed;
                    // the resulting failure to start is caught below.
                    Intent launchIntentForPackage = XposedWarningRunnable.this.loginActivity.getPackageManager().getLaunchIntentForPackage("de.robv.android.xposed.installer");
                    XposedWarningRunnable.this.loginActivity.startActivity(launchIntentForPackage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                XposedWarningRunnable.this.loginActivity.finish();
            }
        });
    }
}
