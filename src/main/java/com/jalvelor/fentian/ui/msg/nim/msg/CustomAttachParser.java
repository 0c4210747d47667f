/*
 * Converts between the messaging SDK's attachment JSON and the CustomAttachment subclasses. Every
 * outgoing attachment is wrapped as an object with an integer "type" and an optional "data"
 * object. parse reads the type, picks the matching subclass and hands it the data to fill in.
 * Unknown types fall back to DefaultCustomAttachment, which keeps the raw data.
 */
package com.jalvelor.fentian.ui.msg.nim.msg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析器
 */

public class CustomAttachParser implements MsgAttachmentParser{

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    /**
     * Called by CustomAttachment.toJson; a null data leaves the "data" key out, giving for example
     * {"type":0}.
     */
    public static String packData(int type, JSONObject data){
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE,type);
        if (data != null)
            object.put(KEY_DATA,data);
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        // Stays null when the JSON cannot be parsed or has no "type", because getInteger then
        // returns null and unboxing it throws into the catch below.
        CustomAttachment attachment = null;

        try {
            JSONObject object = JSON.parseObject(json);
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // Each case must match the code a subclass passes to super; for example type 9 yields
            // a CallAttachment and type 99 a DefaultCustomAttachment.
            switch (type){
                case 3:
                    attachment = new StickerAttachment();
                    break;
                case 7:
                    attachment = new GiftAttachment();
                    break;
                case 8:
                    attachment = new RewGiftAttachment();
                    break;
                case 9:
                    attachment = new CallAttachment();
                    break;
                case 10:
                    attachment = new LiveAttachment();
                    break;
                case 11:
                    attachment = new MeetAttachment();
                    break;
                case 12:
                    attachment = new DynamicAttachment();
                    break;
                case 13:
                    attachment = new IMTipsAttachment();
                    break;
                case 17:
                    attachment = new GifAttachment();
                    break;
                case 16:
                    attachment = new SystemLogAttachment();
                    break;
                default:
                    attachment = new DefaultCustomAttachment();
                    break;
            }
            // A missing "data" object arrives here as null, and fromJson then leaves the new
            // attachment at its defaults; if parseData throws, the partly filled attachment is
            // still returned.
            attachment.fromJson(data);
        } catch (Exception ignore){}
        return attachment;
    }
}
