/*
 * Holds two strings and writes them as a two-key JSON object; a null value appears as the quoted
 * word null.
 */
package com.jalvelor.fentian.module.bean;

public class SignalExBean {
    public String msgSig;
    public String nonce;

    public String toJsonExt() {
        return "{\"msgSig\":" + "\"" + msgSig + "\"" + "," + "\"nonce\":" + "\"" + nonce + "\"" + "}";
    }
}
