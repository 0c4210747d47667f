/*
 * Carries only a customer ID string, copied from its single constructor.
 */
package com.jalvelor.fentian.module.event;

public class GuardianRefreshEvent {

    public String customerId;

    public GuardianRefreshEvent(String customerId) {
        this.customerId = customerId;
    }
}
