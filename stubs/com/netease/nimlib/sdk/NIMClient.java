/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib), which needs native libraries and
 * NetEase servers. In-process: see com.netease.nimlib.InProcessNim. Only the members the app calls.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.InProcessNim;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    private NIMClient() {
    }

    /**
     * A non-null loginInfo logs in automatically, as the SDK does with a stored account.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        InProcessNim.init(context, options);
        if (loginInfo != null) {
            InProcessNim.login(loginInfo, null);
        }
    }

    public static <T> T getService(Class<T> service) {
        return InProcessNim.service(service);
    }

    public static StatusCode getStatus() {
        return InProcessNim.getStatus();
    }

    public static void toggleNotification(boolean on) {
        InProcessNim.notificationOn = on;
    }

    public static void toggleRevokeMessageNotification(boolean on) {
        InProcessNim.revokeNotificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        InProcessNim.notificationConfig = config;
    }
}
