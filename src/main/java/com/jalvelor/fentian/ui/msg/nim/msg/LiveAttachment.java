/*
 * Type 10 attachment with a msgType string and a msgText string, packed under keys of the same
 * names and read back by parseData. The type code is what lets CustomAttachParser.parse tell it
 * apart from the same-shaped IMTipsAttachment and SystemLogAttachment.
 */
package com.jalvelor.fentian.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 直播消息
 *
 */

public class LiveAttachment extends CustomAttachment {
    public String msgType;
    public String msgText;

    public LiveAttachment() {
        // Type 10 must match its case in CustomAttachParser.parse.
        super(10);
    }

    public LiveAttachment(String msgType, String msgText) {
        this();
        this.msgType = msgType;
        this.msgText = msgText;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("msgType", msgType);
        object.put("msgText", msgText);
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        // Missing keys leave the fields null.
        msgType = data.getString("msgType");
        msgText = data.getString("msgText");
    }

    @Override
    public String toString() {
        return "LiveAttachment{" +
                "msgType='" + msgType + '\'' +
                ", msgText='" + msgText + '\'' +
                '}';
    }
}
