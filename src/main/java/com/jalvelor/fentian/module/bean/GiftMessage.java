/*
 * Carries the fields of a gift message as strings and offers read-only getters for most of them.
 */
package com.jalvelor.fentian.module.bean;

public class GiftMessage {

    /**
     * extra : null
     * giftId : 8
     * giftName : 对你有感觉
     * giftPrice : 500000
     * giftStatus : 20
     * giftUrl : jdjhsbb
     * rewUid : 1
     */

    public String extra;
    public String giftId;
    public String giftName;
    public String giftPrice;
    public String giftStatus;
    public String giftUrl;
    public String rewUid;

    /**
     * Has no getter, unlike the fields above it, so it can be read only through the public field.
     */
    public String unionGiftId;


    /**
     * These getters return the fields exactly as stored, with no conversion; giftPrice stays a
     * string, so callers must parse it to use it as a number.
     */
    public String getExtra() {
        return extra;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public String getGiftStatus() {
        return giftStatus;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getRewUid() {
        return rewUid;
    }


}
