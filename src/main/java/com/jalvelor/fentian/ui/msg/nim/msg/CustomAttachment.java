/*
 * Base for every custom attachment: it holds the numeric type code and turns a subclass's packData
 * result into wire JSON through CustomAttachParser.packData.
 */
package com.jalvelor.fentian.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息基类
 *
 */

public abstract class CustomAttachment implements MsgAttachment {

    public int type;

    public CustomAttachment(int type){
        this.type = type;
    }

    public abstract JSONObject packData();

    public abstract void parseData(JSONObject data);

    /**
     * Skips parseData on null so subclasses need not guard against a missing "data" object.
     */
    public void fromJson(JSONObject data){
        if (data != null)
            parseData(data);
    }

    public int getType(){
        return type;
    }

    /**
     * The send flag is not read; the same JSON is produced either way.
     */
    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type,packData());
    }

}
