/*
 * Has three constructors: full, empty, or message only. A code that is not set stays zero, and a
 * message that is not set stays null.
 */
package com.jalvelor.fentian.module.event;

public class PhoneVerifyEvent {

    public int code;
    public String message;

    public PhoneVerifyEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public PhoneVerifyEvent() {
    }

    public PhoneVerifyEvent(String message) {
        this.message = message;
    }
}
