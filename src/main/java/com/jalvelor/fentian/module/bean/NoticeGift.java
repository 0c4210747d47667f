/*
 * Holds one gift notice: dynamic and gift ids, gift image and name, trade id, sender, receiver and
 * display time.
 */
package com.jalvelor.fentian.module.bean;

public class NoticeGift {
    public int dynamicId;
    public int giftId;
    public String giftImage;
    public String giftName;
    public int giftTradeId;
    public String fromCustomerId;
    public String fromCustomerNickname;
    public int showTime;
    public String toCustomerId;
    public String toCustomerNickname;
}
