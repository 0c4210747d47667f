/*
 * Fieldless marker class; its type alone is the whole message.
 */
package com.jalvelor.fentian.module.event;

public class CloseApp {

    public CloseApp() {
    }
}
