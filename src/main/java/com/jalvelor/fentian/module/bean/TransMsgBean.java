/*
 * Pairs a content text with its translated text, both plain strings.
 */
package com.jalvelor.fentian.module.bean;

public class TransMsgBean {
    public String content;
    public String translated;
}
