/*
 * Plain stand-in for the OpenInstall SDK internals (io.openinstall.sdk, vendor jar, not served)
 * called by src/main/java/com/fm/openinstall/OpenInstall.java under the SDK's shrunk names.
 * Here: the SDK's debug log.
 */
package io.openinstall.sdk;

import android.util.Log;

public final class bv {

    private static final String TAG = "OpenInstall";

    /** Debug logging on. */
    public static boolean a = false;

    private bv() {
    }

    public static void a(String message) {
        Log.d(TAG, message);
    }

    public static void b(String message) {
        Log.w(TAG, message);
    }

    public static void c(String message) {
        Log.e(TAG, message);
    }
}
