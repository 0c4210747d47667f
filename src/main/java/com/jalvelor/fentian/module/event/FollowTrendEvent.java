/*
 * Pairs a customer ID with a follow flag, both taken unchanged from the constructor.
 */
package com.jalvelor.fentian.module.event;

public class FollowTrendEvent {

    public String customerId;
    public boolean isFollow;

    public FollowTrendEvent(String customerId, boolean isFollow) {
        this.customerId = customerId;
        this.isFollow = isFollow;
    }
}
