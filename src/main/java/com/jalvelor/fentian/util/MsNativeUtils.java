/*
 * Exposes native methods that return strings from the appmlib library; getAgoraAppId is the only
 * instance method, reached through the singleton that InstanceHolder creates on first access.
 */
package com.jalvelor.fentian.util;

public class MsNativeUtils {

    public static MsNativeUtils getInstance() {
        return InstanceHolder.instance;
    }

    public native String getAgoraAppId(boolean IS_PRODUCE);

    public static native String tipsEr();

    public static native String zhiChiAppKey();

    public static native String weChatAppid();

    public static native String loginim();

    public static native String loginShow();

    // Holder for the singleton instance
    public static class InstanceHolder {
        public static MsNativeUtils instance = new MsNativeUtils();

        private InstanceHolder() {}
    }

    static {
        // Runs once when the class initialises, before any native method can be called; a missing
        // library throws UnsatisfiedLinkError.
        System.loadLibrary("appmlib");
    }
}
