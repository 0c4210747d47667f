/*
 * Plain stand-in for the OpenInstall SDK internals (io.openinstall.sdk, vendor jar, not served)
 * called by src/main/java/com/fm/openinstall/OpenInstall.java under the SDK's shrunk names.
 * Here: the phone-state permission check and request.
 */
package io.openinstall.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class bx {

    private bx() {
    }

    /**
     * True when READ_PHONE_STATE is granted.
     */
    public static boolean a(Activity activity) {
        return activity.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
