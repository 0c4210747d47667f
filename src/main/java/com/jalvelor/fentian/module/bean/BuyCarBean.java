package com.jalvelor.fentian.module.bean;

/**
 * Body of a car purchase: the price row id, and the customer who gets the car (the buyer, or a
 * friend when it is a gift).
 */
public class BuyCarBean {
    public String carProductId;
    public String customerId;

    public BuyCarBean(String carProductId, String customerId) {
        this.carProductId = carProductId;
        this.customerId = customerId;
    }
}
