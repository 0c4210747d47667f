/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib), which needs native libraries and
 * NetEase servers. In-process: see com.netease.nimlib.InProcessNim. Only the members the app calls.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    /** register true adds the observer, false removes it. */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
