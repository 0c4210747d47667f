package com.jalvelor.fentian.module.bean;

/**
 * One price row of a car: the price for a period such as "30天".
 */
public class CarPriceBean {
    public String id;
    public String price;
    public String expireDayDesc;
}
