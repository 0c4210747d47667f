/*
 * Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), which is native code talking to Agora servers.
 * No media: joining a channel reports the join through the event handler; remote users enter
 * through io.agora.rtc.InProcessRtc. Only the members the app calls.
 */
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
    public static final int USER_OFFLINE_QUIT = 0;
    public static final int ERR_INVALID_APP_ID = 101;
    public static final int ERR_NOT_IN_CHANNEL = 113;
}
