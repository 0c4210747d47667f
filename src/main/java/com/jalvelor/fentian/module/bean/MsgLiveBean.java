/*
 * Holds a message type, name and display text, set by the three-argument constructor or left null
 * by the empty one.
 */
package com.jalvelor.fentian.module.bean;

public class MsgLiveBean {
    public String msgType;

    public MsgLiveBean(String msgType, String msgName, String msgShow) {
        this.msgType = msgType;
        this.msgName = msgName;
        this.msgShow = msgShow;
    }

    public String msgName;
    public String msgShow;

    public MsgLiveBean() {
    }
}
