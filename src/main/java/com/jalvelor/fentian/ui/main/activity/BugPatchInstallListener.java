/*
 * Handles the install button of the bug-patch dialog built by PatchInstallTask: it closes the
 * dialog, copies the task's patchPath into MsApplication, then has the task's MainActivity install
 * patchFile.
 */
package com.jalvelor.fentian.ui.main.activity;

import android.content.DialogInterface;

import com.jalvelor.fentian.app.MsApplication;

public class BugPatchInstallListener implements DialogInterface.OnClickListener {
    public final PatchInstallTask task;

    public BugPatchInstallListener(PatchInstallTask patchInstallTask) {
        task = patchInstallTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MsApplication.patchPath = task.patchPath;
        task.activity.installPatch(task.patchFile);
    }
}
