/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib), which needs native libraries and
 * NetEase servers. In-process: see com.netease.nimlib.InProcessNim. Only the members the app calls.
 */
package com.netease.nimlib.sdk.search.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** One hit of a local full-text search. */
public class MsgIndexRecord {
    private final IMMessage message;
    private final String query;

    public MsgIndexRecord(IMMessage message, String query) {
        this.message = message;
        this.query = query;
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getQuery() {
        return query;
    }
}
