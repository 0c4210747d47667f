/*
 * Plain holder of the call duration, channel, channel key, session number and session token, all
 * kept as strings.
 */
package com.jalvelor.fentian.module.bean;

public class ChanneGetBean {
    public String callDuration; //通话时长
    public String agoraChannel;
    public String agoraChannelKey;
    public String sessionNo;
    public String sessionToken;
}
