/*
 * Type 11 attachment with the same channel, token, key and flag fields as CallAttachment, plus a
 * begNo string and without videoVersion. packData writes every field except targetId, which only
 * the constructor sets. parseData reads the same keys back, so targetId is null after parsing.
 */
package com.jalvelor.fentian.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 会议谈
 *
 */

public class MeetAttachment extends CustomAttachment {

    /**
     * Keys shared by packData and parseData; they match CallAttachment's names, so the shared
     * fields use one JSON layout for types 9 and 11.
     */
    private final String CALL_ID = "callId";
    private final String BEG_NO = "begNo";
    private final String CHANNEL_NAME = "channelName";
    private final String SESSION_TOKEN = "sessionToken";
    private final String CHANNEL_KEY = "channelKey";
    private final String IS_BUSY = "isBusy";
    private final String IS_VIDEO = "isVideo";
    private final String IS_INVITE = "isInvite";
    public String channelName;
    public String targetId;
    public String channelKey;
    public String sessionToken;
    //呼出时传的id
    public String callId;
    //= 1，呼入
    public int isInvite;
    //= 1，忙
    public int isBusy;
    //是否是视频
    public int isVideo;
    /**
     * Sent and parsed as a string under "begNo"; null when absent.
     */
    public String begNo;

    public MeetAttachment() {
        // Type 11 is the code CustomAttachParser.parse maps back to this class.
        super(11);
    }

    /**
     * begNo comes sixth here, before the three integer flags; callers must follow this order.
     */
    public MeetAttachment(String channelName, String targetId, String channelKey, String sessionToken, String callId, String begNo, int isInvite, int isBusy, int isVideo) {
        this();
        this.channelName = channelName;
        this.targetId = targetId;
        this.channelKey = channelKey;
        this.sessionToken = sessionToken;
        this.callId = callId;
        this.isInvite = isInvite;
        this.isBusy = isBusy;
        this.isVideo = isVideo;
        this.begNo = begNo;
    }

    @Override
    public JSONObject packData() {
        JSONObject obj = new JSONObject();
        obj.put(CALL_ID, callId);
        obj.put(BEG_NO, begNo);
        obj.put(CHANNEL_NAME, channelName);
        obj.put(SESSION_TOKEN, sessionToken);
        obj.put(CHANNEL_KEY, channelKey);
        obj.put(IS_BUSY, isBusy);
        obj.put(IS_VIDEO, isVideo);
        obj.put(IS_INVITE, isInvite);
        return obj;
    }

    @Override
    public void parseData(JSONObject data) {
        callId = data.getString(CALL_ID);
        begNo = data.getString(BEG_NO);
        channelName = data.getString(CHANNEL_NAME);
        sessionToken = data.getString(SESSION_TOKEN);
        channelKey = data.getString(CHANNEL_KEY);
        // getIntValue returns 0 for an absent flag, so a message without "isBusy" reads as 0
        // rather than 1.
        isBusy = data.getIntValue(IS_BUSY);
        isVideo = data.getIntValue(IS_VIDEO);
        isInvite = data.getIntValue(IS_INVITE);
    }


    @Override
    public String toString() {
        return "CallAttachment{" +
                "channelName='" + channelName + '\'' +
                ", targetId='" + targetId + '\'' +
                ", channelKey='" + channelKey + '\'' +
                ", sessionToken='" + sessionToken + '\'' +
                ", callId='" + callId + '\'' +
                ", isInvite=" + isInvite +
                ", isBusy=" + isBusy +
                ", isVideo=" + isVideo +
                '}';
    }
}
