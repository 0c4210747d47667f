/*
 * Plain stand-in for the OpenInstall SDK (com.fm.openinstall.listener, vendor jar, not served).
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public interface AppInstallListener {

    void onInstallFinish(AppData appData, Error error);
}
