/*
 * Type 13 attachment holding a message type string and a text, written to and read from "msgType"
 * and "msgText". It has the same layout as LiveAttachment and SystemLogAttachment, so only the
 * type code tells them apart.
 */
package com.jalvelor.fentian.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * IM消息提示语
 *
 */

public class IMTipsAttachment extends CustomAttachment {
    public String msgType;
    public String msgText;

    public IMTipsAttachment() {
        // Type 13 is the code CustomAttachParser.parse maps back to this class.
        super(13);
    }

    public IMTipsAttachment(String msgType, String msgText) {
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
