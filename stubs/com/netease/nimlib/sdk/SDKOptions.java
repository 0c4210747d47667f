/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib), which needs native libraries and
 * NetEase servers. In-process: see com.netease.nimlib.InProcessNim. Only the members the app calls.
 */
package com.netease.nimlib.sdk;

/** Options given to NIMClient.init. */
public class SDKOptions {
    public String appKey;
    /** Root of the SDK's files (logs, attachments). */
    public String sdkStorageRootPath;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean preloadAttach = true;
}
