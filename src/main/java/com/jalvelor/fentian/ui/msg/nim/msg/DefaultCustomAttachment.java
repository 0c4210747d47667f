/*
 * Holds messages whose type CustomAttachParser does not know, keeping their data object as a raw
 * JSON string under type 0.
 */
package com.jalvelor.fentian.ui.msg.nim.msg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 无法识别的自定义消息
 *
 */

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    public String getContent() {
        return content;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = null;
        try {
            // Re-parses the stored string; any exception returns null, and
            // CustomAttachParser.packData then omits "data". Re-serializing writes type 0, not the
            // type first received.
            object = JSON.parseObject(content);
        }catch (Exception ignore){}
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        content = data.toJSONString();
    }
}
