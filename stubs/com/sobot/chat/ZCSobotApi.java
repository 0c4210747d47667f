/*
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat), a vendor AAR talking to Sobot
 * servers. It keeps the settings it is given; no chat service is reached. Only the members the app
 * calls.
 */
package com.sobot.chat;

import android.content.Context;

public class ZCSobotApi {
    private static String appKey;
    private static String partnerId;

    /** Remembers the app key and user id for the chat screens. */
    public static void initSobotSDK(Context context, String key, String partner) {
        appKey = key;
        partnerId = partner;
    }

    public static String getAppKey() {
        return appKey;
    }
}
