/*
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat), a vendor AAR talking to Sobot
 * servers. It keeps the settings it is given; no chat service is reached. Only the members the app
 * calls.
 */
package com.sobot.chat;

import android.content.Context;
import android.content.Intent;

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
        unread = 0;
    }

    /** The SDK's broadcast of a new agent message: extras "noReadCount" (int) and "content". */
    public static final String UNREAD_COUNT_BROADCAST = "sobot_unreadCountBrocast";
    private static int unread;

    /**
     * What the Sobot server would push: an agent's message to the user while the chat is closed.
     * As the SDK does, the unread count grows and the app is told by broadcast.
     */
    public static void receiveAgentMessage(Context context, String content) {
        Intent intent = new Intent(UNREAD_COUNT_BROADCAST);
        intent.setPackage(context.getPackageName());
        intent.putExtra("noReadCount", ++unread);
        intent.putExtra("content", content);
        context.sendBroadcast(intent);
    }

    /** The chat opened last through openZCChat, null before the first. */
    public static Information getOpenedChat() {
        return openedChat;
    }
}
