package com.jalvelor.fentian.module.bean;

public class IntimacyVOBean {
    /**
     * intimacyAmount : 543 亲密度
     * customerId : string
     * targetCustomerId : string
     * age : null
     * nickName : null
     * photo : null
     */

    public String customerId;
    /**
     * A String although the sample shows a number.
     */
    public String intimacyAmount;
    public String targetCustomerId;
}
