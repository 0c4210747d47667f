/*
 * Cancel button of the bug-patch dialog built by PatchInstallTask; pressing it only dismisses the
 * dialog and changes no patch state.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.content.DialogInterface;

public class PatchDismissListener implements DialogInterface.OnClickListener {
    public final PatchInstallTask task;

    public PatchDismissListener(PatchInstallTask patchInstallTask) {
        task = patchInstallTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
