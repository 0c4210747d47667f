/*
 * Fieldless; its type is the only information it carries.
 */
package com.jalvelor.fentian.module.event;

public class ReLoginEvent {

    public ReLoginEvent() {
    }
}
