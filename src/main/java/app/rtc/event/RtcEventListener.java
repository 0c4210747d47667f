package app.rtc.event;

/**
 * Receives the Agora engine events that RtcEventBroadcaster fans out to the call screens. Every
 * event has an empty default, so a screen overrides only the events it reacts to.
 */
public interface RtcEventListener {

    /**
     * An engine error; 111 stands for a lost connection.
     */
    default void onError(int err) {
    }

    default void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    default void onLeaveChannel() {
    }

    default void onUserOffline(int uid, int reason) {
    }

    default void onUserJoined(int uid, int elapsed) {
    }

    default void onUserMuteVideo(int uid, boolean muted) {
    }

    default void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    /**
     * errCode 0 means filePath holds the snapshot.
     */
    default void onSnapshotTaken(String channel, int uid, String filePath, int width, int height, int errCode) {
    }
}
