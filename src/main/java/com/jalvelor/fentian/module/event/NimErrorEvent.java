/*
 * Carries an int code and message text, both stored unchecked.
 */
package com.jalvelor.fentian.module.event;

public class NimErrorEvent {

    public int code;
    public String msg;

    public NimErrorEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
