/*
 * Carries call setup data as custom message type 9: channel, token and key strings, plus integer
 * flags for invite, busy and video, and a video version. packData fills the "data" object that
 * CustomAttachParser.packData wraps with the type. parseData reads those keys back once
 * CustomAttachParser.parse has picked this class for type 9. targetId is set only through the
 * constructor and is left out of both packData and parseData, so it is null on the receiving side.
 */
package com.jalvelor.fentian.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

/**
 * 视频通话
 *
 */

public class CallAttachment extends CustomAttachment {
    /**
     * JSON keys shared by packData and parseData; renaming one changes the wire format, and
     * messages written with the old key would then read as null or 0.
     */
    private final String CALL_ID = "callId";
    private final String CHANNEL_NAME = "channelName";
    private final String SESSION_TOKEN = "sessionToken";
    private final String CHANNEL_KEY = "channelKey";
    private final String IS_BUSY = "isBusy";
    private final String IS_VIDEO = "isVideo";
    private final String IS_INVITE = "isInvite";
    private final String VIDEO_VERSION = "videoVersion";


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
     * Sent and read like the flags above; parseData sets it to 0 when the key is absent.
     */
    public int videoVersion;

    public CallAttachment() {
        // Type 9 matches the case in CustomAttachParser.parse that builds this class, so
        // attachments made here parse back into it.
        super(9);
    }

    @Override
    public JSONObject packData() {
        JSONObject obj = new JSONObject();
        obj.put(CALL_ID, callId);
        obj.put(CHANNEL_NAME, channelName);
        obj.put(SESSION_TOKEN, sessionToken);
        obj.put(CHANNEL_KEY, channelKey);
        obj.put(IS_BUSY, isBusy);
        obj.put(IS_VIDEO, isVideo);
        obj.put(IS_INVITE, isInvite);
        obj.put(VIDEO_VERSION, videoVersion);
        return obj;
    }

    @Override
    public void parseData(JSONObject data) {
        // Missing string keys leave fields null, while getIntValue turns a missing or null flag
        // into 0.
        callId = data.getString(CALL_ID);
        channelName = data.getString(CHANNEL_NAME);
        sessionToken = data.getString(SESSION_TOKEN);
        channelKey = data.getString(CHANNEL_KEY);
        isBusy = data.getIntValue(IS_BUSY);
        isVideo = data.getIntValue(IS_VIDEO);
        isInvite = data.getIntValue(IS_INVITE);
        videoVersion = data.getIntValue(VIDEO_VERSION);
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
                ", videoVersion=" + videoVersion +
                '}';
    }

    public CallAttachment(String channelName, String targetId, String channelKey, String sessionToken, String callId, int isInvite, int isBusy, int isVideo, int videoVersion) {
        // Calling this() first sets type to 9 before the fields are filled.
        this();
        this.channelName = channelName;
        this.targetId = targetId;
        this.channelKey = channelKey;
        this.sessionToken = sessionToken;
        this.callId = callId;
        this.isInvite = isInvite;
        this.isBusy = isBusy;
        this.isVideo = isVideo;
        this.videoVersion = videoVersion;
    }
}
