/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib), which needs native libraries and
 * NetEase servers. In-process: see com.netease.nimlib.InProcessNim. Only the members the app calls.
 */
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MiscService {
    /** Zips the SDK's log folder; the result is the path of the zip file. */
    InvocationFuture<String> zipLogs();
}
