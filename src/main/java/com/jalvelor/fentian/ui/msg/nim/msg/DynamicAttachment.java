/*
 * Type 12 attachment carrying a dynamic post's title, id, photo and time, or a chat topic string,
 * together with an integer sex field. Each constructor fills only its own fields and the rest stay
 * null. packData writes all six keys and parseData reads all six back.
 */
package com.jalvelor.fentian.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 动态
 */

public class DynamicAttachment extends CustomAttachment {

    public String dynamicTitle;
    public String dynamicId;
    public String dynamicPhoto;
    public String dynamicTime;
    public String chatThem;
    public int sex;

    public DynamicAttachment() {
        super(12);
    }

    /**
     * Parameter order puts time before photo, unlike the field order; callers must pass them in
     * this order.
     */
    public DynamicAttachment(String dynamicTitle, String dynamicId, String dynamicTime, String dynamicPhoto, int sex) {
        this();
        this.dynamicTitle = dynamicTitle;
        this.dynamicId = dynamicId;
        this.dynamicTime = dynamicTime;
        this.dynamicPhoto = dynamicPhoto;
        this.sex = sex;
    }

    /**
     * Only chatThem and sex are set here; the post fields stay null.
     */
    public DynamicAttachment(String chatThem, int sex) {
        this();
        this.chatThem = chatThem;
        this.sex = sex;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("dynamicPhoto", dynamicPhoto);
        object.put("dynamicId", dynamicId);
        object.put("dynamicTitle", dynamicTitle);
        object.put("chatThem", chatThem);
        object.put("dynamicTime", dynamicTime);
        object.put("sex", sex);
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        dynamicPhoto = data.getString("dynamicPhoto");
        dynamicId = data.getString("dynamicId");
        dynamicTitle = data.getString("dynamicTitle");
        chatThem = data.getString("chatThem");
        dynamicTime = data.getString("dynamicTime");
        // getIntValue gives 0 when "sex" is absent.
        sex = data.getIntValue("sex");
    }
}
