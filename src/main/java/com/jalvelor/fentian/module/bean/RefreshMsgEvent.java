/*
 * Carries one customer id, set when the object is built.
 */
package com.jalvelor.fentian.module.bean;

public class RefreshMsgEvent {
    public String customerId  ;

    public RefreshMsgEvent(String customerId) {
        this.customerId = customerId;
    }
}
