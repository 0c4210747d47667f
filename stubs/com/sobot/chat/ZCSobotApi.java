/*
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat), a vendor AAR talking to Sobot
 * servers. It keeps the settings it is given; no chat service is reached. Only the members the app
 * calls.
 */
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public class ZCSobotApi {
    private static String appKey;
    private static String partnerId;
    private static Information openedChat;

    /** Remembers the app key and user id for the chat screens. */
    public static void initSobotSDK(Context context, String key, String partner) {
        appKey = key;
        partnerId = partner;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * Opens the customer-service chat for the user in info. No Sobot server is reached here: the
     * chat asked for is kept, and stays the last one opened.
     */
    public static void openZCChat(Context context, Information info) {
        openedChat = info;
    }

    /** The chat opened last through openZCChat, null before the first. */
    public static Information getOpenedChat() {
        return openedChat;
    }
}
