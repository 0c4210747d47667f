/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib), which needs native libraries and
 * NetEase servers. In-process: see com.netease.nimlib.InProcessNim. Only the members the app calls.
 */
package com.netease.nimlib.sdk;

/** Result codes the stand-in reports. */
public interface ResponseCode {
    int RES_SUCCESS = 200;
    /** Wrong account or token. */
    int RES_EUIDPASS = 302;
    int RES_ENONEXIST = 404;
    /** Local failure, e.g. not logged in. */
    int RES_EXCEPTION = 1000;
}
