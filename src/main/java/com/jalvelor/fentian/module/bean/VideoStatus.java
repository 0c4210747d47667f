/*
 * Records one call's state: the two customer ids, the call id, a channel key and name, then start,
 * update and over stages, each as a long time and an info string, plus a code string. Fields are
 * public and can also be reached through getter and setter pairs that read or write them directly,
 * with no checks. The full constructor sets every field; the empty one leaves strings null and
 * times 0. toString prints all twelve fields in declared order.
 */
package com.jalvelor.fentian.module.bean;

public class VideoStatus {

    public String customerId;
    public String opCustomerId;
    public String callId;
    public String channelKey;
    public String channelName;
    public long startTime;
    public String startInfo;
    public long updateTime;
    public String updateInfo;
    public long overTime;
    public String overInfo;
    public String agoraCode;

    /**
     * Argument order matches field order, and each stage time is followed by its info string:
     * start, then update, then over.
     */
    public VideoStatus(String customerId, String opCustomerId, String callId, String channelKey, String channelName, long startTime, String startInfo, long updateTime, String updateInfo, long overTime, String overInfo, String agoraCode) {
        this.customerId = customerId;
        this.opCustomerId = opCustomerId;
        this.callId = callId;
        this.channelKey = channelKey;
        this.channelName = channelName;
        this.startTime = startTime;
        this.startInfo = startInfo;
        this.updateTime = updateTime;
        this.updateInfo = updateInfo;
        this.overTime = overTime;
        this.overInfo = overInfo;
        this.agoraCode = agoraCode;
    }

    /**
     * No-arg form that leaves each field at its default until setters or direct writes fill it.
     */
    public VideoStatus() {
    }

    /**
     * Each getter and setter below touches only its own field, so a setter call has the same
     * effect as a direct field write.
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOpCustomerId() {
        return opCustomerId;
    }

    public void setOpCustomerId(String opCustomerId) {
        this.opCustomerId = opCustomerId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Times are plain longs with no unit enforced, and no order between start, update and over is
     * checked.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStartInfo() {
        return startInfo;
    }

    public void setStartInfo(String startInfo) {
        this.startInfo = startInfo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public String getOverInfo() {
        return overInfo;
    }

    public void setOverInfo(String overInfo) {
        this.overInfo = overInfo;
    }

    public String getAgoraCode() {
        return agoraCode;
    }

    public void setAgoraCode(String agoraCode) {
        this.agoraCode = agoraCode;
    }

    /**
     * Quotes every string field but not the three long times, so an unset start prints as
     * startTime=0 without quotes.
     */
    @Override
    public String toString() {
        return "VideoStatus{" +
                "customerId='" + customerId + '\'' +
                ", opCustomerId='" + opCustomerId + '\'' +
                ", callId='" + callId + '\'' +
                ", channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                ", startTime=" + startTime +
                ", startInfo='" + startInfo + '\'' +
                ", updateTime=" + updateTime +
                ", updateInfo='" + updateInfo + '\'' +
                ", overTime=" + overTime +
                ", overInfo='" + overInfo + '\'' +
                ", agoraCode='" + agoraCode + '\'' +
                '}';
    }
}
