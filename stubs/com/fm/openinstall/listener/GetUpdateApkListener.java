/*
 * Plain stand-in for the OpenInstall SDK (com.fm.openinstall.listener, vendor jar, not served).
 */
package com.fm.openinstall.listener;

public interface GetUpdateApkListener {

    /**
     * The path of the downloaded update, or null when there is none.
     */
    void onGetFinish(String apkPath);
}
