/*
 * Carries the sender, receiver, post id and gift price for a notice, plus the priceLimitToShow
 * threshold.
 */
package com.jalvelor.fentian.module.bean;

public class DynamicNoticeBorad {
    public String fromCustomerId;
    public String fromCustomerNickname;
    public String toCustomerId;
    public String toCustomerNickname;
    public String data;
    public int dynamicId;
    public int giftPrice;
    public int priceLimitToShow;
}
