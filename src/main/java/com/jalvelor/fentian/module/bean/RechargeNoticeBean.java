/*
 * Holds a recharge notice: coin amount and unit, customer id, images, nickname and trade id.
 */
package com.jalvelor.fentian.module.bean;

public class RechargeNoticeBean {

    public String coin;
    public String coinUnit;
    public String customerId;
    public String headUrl;
    public String imageUrl;
    public String nickName;
    public String tradeId;
}
