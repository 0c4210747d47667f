/*
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat), a vendor AAR talking to Sobot
 * servers. It keeps the settings it is given; no chat service is reached. Only the members the app
 * calls.
 */
package com.sobot.chat.api;

/** The SDK's API to the customer-service server. */
public class ZhiChiApi {
}
