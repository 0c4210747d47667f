/*
 * Type 16 attachment holding msgType and msgText strings under keys of the same names. packData
 * and parseData use those two keys only, so a round trip keeps both fields.
 */
package com.jalvelor.fentian.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 系统日志
 *
 */

public class SystemLogAttachment extends CustomAttachment {
    public String msgType;
    public String msgText;

    public SystemLogAttachment() {
        // Type 16 is the code CustomAttachParser.parse maps back to this class.
        super(16);
    }

    public SystemLogAttachment(String msgType, String msgText) {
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
