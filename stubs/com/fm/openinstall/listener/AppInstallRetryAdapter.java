/*
 * Plain stand-in for the OpenInstall SDK (com.fm.openinstall.listener, vendor jar, not served): an
 * install listener that is told whether asking again may help.
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public abstract class AppInstallRetryAdapter implements AppInstallListener {

    @Override
    public void onInstallFinish(AppData appData, Error error) {
        onInstall(appData, error != null);
    }

    public abstract void onInstall(AppData appData, boolean retry);
}
