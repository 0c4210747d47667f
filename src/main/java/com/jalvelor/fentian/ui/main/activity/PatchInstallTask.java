/*
 * Runnable that offers a downloaded patch to the user from MainActivity. run picks the dialog from
 * the message text, and each button listener it creates receives this task so it can read
 * patchPath and patchFile when pressed.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.util.DialogUtils;

import com.jalvelor.fentian.R;

public class PatchInstallTask implements Runnable {

    public final MainActivity activity;
    public final String message;
    public final String patchPath;
    public final String patchFile;

    public PatchInstallTask(MainActivity mainActivity, String msg, String path, String file) {
        activity = mainActivity;
        message = msg;
        patchPath = path;
        patchFile = file;
    }

    @Override
    public void run() {
        // message must be non-null. Any message containing "bug" gets a two-button dialog, install
        // or cancel; e.g. "fix bug in chat" lands here, while "new skin" gets the single install
        // button below.
        if (message.contains("bug")) {
            DialogUtils.showCustomDialogTwoButtonsCancelable(
                    MainActivity.getDialogHost(activity)
                    , activity.getString(R.string.tx_patch_install) + "\n" + message
                    , activity.getString(R.string.tx_install_now)
                    , new BugPatchInstallListener(PatchInstallTask.this)
                    , activity.getString(R.string.cancel)
                    , new PatchDismissListener(PatchInstallTask.this)
                    , false);
        } else {
            // This branch has only an install button and uses the login host from MainActivity
            // instead of the dialog host.
            DialogUtils.showCustomDialogCancelable(
                    MainActivity.getLoginHost(activity)
                    , activity.getString(R.string.tx_patch_install) + "\n" + message
                    , activity.getString(R.string.tx_install_now)
                    , new PatchInstallListener(PatchInstallTask.this), false);
        }
    }
}
