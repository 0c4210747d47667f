/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib), which needs native libraries and
 * NetEase servers. In-process: see com.netease.nimlib.InProcessNim. Only the members the app calls.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A file sent with a message: local path (empty until downloaded), size, name and url. */
public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String displayName;
    protected String url;

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        try {
            object.put("name", displayName);
            object.put("size", size);
            object.put("url", url);
            if (!send) {
                object.put("path", path);
            }
        } catch (JSONException ignore) {
        }
        return object.toString();
    }
}
