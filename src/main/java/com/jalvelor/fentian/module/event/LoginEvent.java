/*
 * The no-argument constructor leaves isLogout false, the same as passing false.
 */
package com.jalvelor.fentian.module.event;

public class LoginEvent {

    public boolean isLogout;

    public LoginEvent(boolean isLogout) {
        this.isLogout = isLogout;
    }

    public LoginEvent() {
    }
}
