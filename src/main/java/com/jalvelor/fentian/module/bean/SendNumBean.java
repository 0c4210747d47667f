/*
 * Pairs a send count string with a tip text, and the constructor sets both.
 */
package com.jalvelor.fentian.module.bean;

public class SendNumBean {
    public String sendNum;
    public String sendTips;

    public SendNumBean(String sendNum, String sendTips) {
        this.sendNum = sendNum;
        this.sendTips = sendTips;
    }
}
