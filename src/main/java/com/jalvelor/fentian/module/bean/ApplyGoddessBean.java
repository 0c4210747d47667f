package com.jalvelor.fentian.module.bean;

/**
 * Goddess application state of the customer; handed to ApplyGirlGodActivity as its "status"
 * extra.
 */
public class ApplyGoddessBean {
    public int status;
}
