/*
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat), a vendor AAR talking to Sobot
 * servers. It keeps the settings it is given; no chat service is reached. Only the members the app
 * calls.
 */
package com.sobot.chat.api.apiUtils;

public class SobotBaseUrl {
    private static String apiHost;

    public static void setApi_Host(String host) {
        apiHost = host;
    }

    public static String getApi_Host() {
        return apiHost;
    }
}
