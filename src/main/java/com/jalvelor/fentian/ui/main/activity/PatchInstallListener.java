/*
 * Install button of the non-bug patch dialog; it dismisses the dialog, sets
 * MsApplication.patchPath from the task, and then has the task's MainActivity install patchFile.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.content.DialogInterface;

import com.jalvelor.fentian.app.MsApplication;

public class PatchInstallListener implements DialogInterface.OnClickListener {
    public final PatchInstallTask task;

    public PatchInstallListener(PatchInstallTask patchInstallTask) {
        task = patchInstallTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MsApplication.patchPath = task.patchPath;
        task.activity.installPatch(task.patchFile);
    }
}
