/*
 * Type 7 attachment carrying gift details as seven strings: name, id, union gift id, price,
 * status, image URL and a uid under "rewUid". packData and parseData use the same key constants,
 * so each field travels under one key.
 */
package com.jalvelor.fentian.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包赠送
 *
 */

public class GiftAttachment extends CustomAttachment {

    /**
     * Keys shared by packData and parseData; RewGiftAttachment uses the same names for the five
     * fields the two classes share.
     */
    private final String GIFT_NAME = "giftName";
    private final String GIFT_ID = "giftId";
    private final String UNION_GIFTID = "unionGiftId";
    private final String GIFT_PRICE = "giftPrice";
    private final String GIFT_STATUS = "giftStatus";
    private final String GIFT_URL = "giftUrl";
    private final String REW_UID = "rewUid";

    public String giftName;
    public String giftId;
    public String unionGiftId;
    /**
     * Price is carried as a string; nothing here parses it as a number.
     */
    public String giftPrice;
    public String giftStatus;
    public String giftUrl;
    public String rewUid;

    public GiftAttachment() {
        // Type 7 matches the case in CustomAttachParser.parse that builds this class.
        super(7);
    }

    public GiftAttachment(String giftName, String giftId,String unionGiftId, String giftPrice, String giftStatus, String giftUrl, String rewUid) {
        this();
        this.giftName = giftName;
        this.giftId = giftId;
        this.unionGiftId = unionGiftId;
        this.giftPrice = giftPrice;
        this.giftStatus = giftStatus;
        this.giftUrl = giftUrl;
        this.rewUid = rewUid;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(GIFT_NAME, giftName);
        object.put(GIFT_ID, giftId);
        object.put(UNION_GIFTID, unionGiftId);
        object.put(GIFT_PRICE, giftPrice);
        object.put(GIFT_STATUS, giftStatus);
        object.put(GIFT_URL, giftUrl);
        object.put(REW_UID, rewUid);
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        // Any missing key leaves its field null.
        giftName = data.getString(GIFT_NAME);
        giftId = data.getString(GIFT_ID) ;
        unionGiftId = data.getString(UNION_GIFTID) ;
        giftPrice = data.getString(GIFT_PRICE);
        giftStatus = data.getString(GIFT_STATUS);
        giftUrl = data.getString(GIFT_URL);
        rewUid = data.getString(REW_UID);
    }
}
