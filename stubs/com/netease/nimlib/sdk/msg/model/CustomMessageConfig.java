/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib), which needs native libraries and
 * NetEase servers. In-process: see com.netease.nimlib.InProcessNim. Only the members the app calls.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Per-message switches; all on by default. */
public class CustomMessageConfig implements Serializable {
    /** Kept in the local and server history. */
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    public boolean enablePush = true;
    public boolean enablePushNick = true;
    /** Counts as unread for the receiver. */
    public boolean enableUnreadCount = true;
    public boolean enableRoute = true;
    /** Stored on the server for offline delivery. */
    public boolean enablePersist = true;
}
