/*
 * Type 8 attachment with five gift strings: name, id, union gift id, price and URL. It uses the
 * same key names as GiftAttachment but has no status or uid. The type code decides which of the
 * two classes CustomAttachParser.parse builds.
 */
package com.jalvelor.fentian.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包赠送
 *
 */

public class RewGiftAttachment extends CustomAttachment {

    private final String GIFT_NAME = "giftName";
    private final String GIFT_ID = "giftId";
    private final String UNION_GIFTID = "unionGiftId";
    private final String GIFT_PRICE = "giftPrice";
    private final String GIFT_URL = "giftUrl";
    public String giftName;
    public String giftId;
    public String unionGiftId;
    public String giftPrice;
    public String giftUrl;

    public RewGiftAttachment() {
        // Type 8 must match its case in CustomAttachParser.parse.
        super(8);
    }

    public RewGiftAttachment(String giftName, String giftId, String unionGiftId, String giftPrice, String giftUrl) {
        this();
        this.giftName = giftName;
        this.giftId = giftId;
        this.unionGiftId = unionGiftId;
        this.giftPrice = giftPrice;
        this.giftUrl = giftUrl;
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(GIFT_NAME, giftName);
        object.put(GIFT_ID, giftId);
        object.put(UNION_GIFTID, unionGiftId);
        object.put(GIFT_PRICE, giftPrice);
        object.put(GIFT_URL, giftUrl);
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        // Missing keys leave fields null; extra keys such as "giftStatus" are ignored.
        giftName = data.getString(GIFT_NAME);
        giftId = data.getString(GIFT_ID) ;
        unionGiftId = data.getString(UNION_GIFTID) ;
        giftPrice = data.getString(GIFT_PRICE);
        giftUrl = data.getString(GIFT_URL);
    }
}
