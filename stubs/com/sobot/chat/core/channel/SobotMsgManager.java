/*
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat), a vendor AAR talking to Sobot
 * servers. It keeps the settings it is given; no chat service is reached. Only the members the app
 * calls.
 */
package com.sobot.chat.core.channel;

import android.content.Context;

import com.sobot.chat.api.ZhiChiApi;

public class SobotMsgManager {
    private static SobotMsgManager instance;

    private final ZhiChiApi api = new ZhiChiApi();

    public static synchronized SobotMsgManager getInstance(Context context) {
        if (instance == null) {
            instance = new SobotMsgManager();
        }
        return instance;
    }

    public ZhiChiApi getZhiChiApi() {
        return api;
    }
}
