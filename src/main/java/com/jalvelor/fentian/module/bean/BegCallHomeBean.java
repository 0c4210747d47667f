package com.jalvelor.fentian.module.bean;

/**
 * Per-minute prices of a flash meet with a normal anchor or with a goddess.
 */
public class BegCallHomeBean {
    public String anchorPrice;
    public String goddessPrice;
}
