/*
 * Plain stand-in for the OpenInstall SDK internals (io.openinstall.sdk, vendor jar, not served)
 * called by src/main/java/com/fm/openinstall/OpenInstall.java under the SDK's shrunk names.
 * Here: reads the app key from the manifest.
 */
package io.openinstall.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class bw {

    static final String APP_KEY = "com.openinstall.APP_KEY";

    private bw() {
    }

    /**
     * The meta-data com.openinstall.APP_KEY of the application, or null.
     */
    public static String a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(APP_KEY);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
