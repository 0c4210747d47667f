package com.jalvelor.fentian.module.bean;

public class GiftNoticeBean {

    /**
     * customerId : string
     * nickName : string
     * headUrl : string
     * giftUrl : string
     * giftName : string
     * targetCustomerId : string string
     * targetHeadUrl : string string
     * targetNickName : string string
     * tradeId : 103
     */

    public String customerId;
    /**
     * The unprefixed fields describe the sender, and the target fields describe the receiver.
     */
    public String headUrl;
    public String giftName;
    public String giftUrl;
    public String nickName;
    public String targetCustomerId;
    public String targetHeadUrl;
    public String targetNickName;
    /**
     * A String even though the sample shows a number, so compare it as text.
     */
    public String tradeId;
}
