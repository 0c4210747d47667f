/*
 * Carries the seven string values of one reward message; all are set once through the constructor
 * and read afterwards as public fields.
 */
package com.jalvelor.fentian.module.bean;

public class RewardMsgEvent {
    public String targetId;
    public String giftName;
    public String giftId;
    public String unionGiftId;
    public String giftPrice;
    public String giftUrl;
    public String rewUid;

    /**
     * Assigns each argument to the field of the same name and stores it exactly as passed, so a
     * null argument stays null.
     */
    public RewardMsgEvent(String targetId, String giftName, String giftId, String unionGiftId, String giftPrice, String giftUrl, String rewUid) {
        this.targetId = targetId;
        this.giftName = giftName;
        this.giftId = giftId;
        this.unionGiftId = unionGiftId;
        this.giftPrice = giftPrice;
        this.giftUrl = giftUrl;
        this.rewUid = rewUid;
    }
}
