/*
 * Holds a check status code, a content text and an id string; all fields start unset.
 */
package com.jalvelor.fentian.module.bean;

public class SendGroupIMBean {
    public int checkStatus;
    public String contentText;
    public String id;
}
