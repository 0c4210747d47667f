/*
 * Pairs a customer id with a photo URL, both set by the constructor.
 */
package com.jalvelor.fentian.module.bean;

public class RecommendBean  {

    public RecommendBean(String customerId, String photoUrl) {
        this.customerId = customerId;
        this.photoUrl = photoUrl;
    }

    public String customerId;
    public String photoUrl;
}
