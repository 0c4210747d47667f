/*
 * Stand-in for the Bugly crash-report SDK (com.tencent.bugly.crashreport), a vendor service that
 * can't be had here: the served SDK uploads to its servers and loads a native library. This one
 * keeps the app id, channel and user id it is given and reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private static String appId;
    private static String userId;
    private static UserStrategy strategy;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy userStrategy) {
        appId = id;
        strategy = userStrategy;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static class UserStrategy {
        private String appChannel;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String channel) {
            appChannel = channel;
        }
    }
}
