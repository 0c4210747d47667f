/*
 * Has no state; instances differ only by object identity.
 */
package com.jalvelor.fentian.module.event;

public class InitEvent {

    public InitEvent() {
    }
}
