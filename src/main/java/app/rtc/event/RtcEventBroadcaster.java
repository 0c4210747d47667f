/*
 * Passes Agora RTC engine callbacks on to the registered listeners. The public eventHandler is the
 * object given to the engine. Each overridden callback either only logs, or loops over the
 * listener key set and calls the matching listener method. The concurrent map acts as a set, so
 * callbacks can iterate over it while listeners are added or cleared.
 */
package app.rtc.event;

import app.util.LogUtils2;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;

/** RTC 事件转发 */
public class RtcEventBroadcaster {
    /**
     * The map acts as a set. The Integer value is always 0, so adding a listener twice keeps a
     * single entry. Listeners stay referenced until clearListeners, and the notification order is
     * not defined.
     */
    private final ConcurrentHashMap<RtcEventListener, Integer> listeners;
    {
        listeners = new ConcurrentHashMap<RtcEventListener, Integer>();
    }

    public void addListener(RtcEventListener handler) {
        listeners.put(handler, 0);
        LogUtils2.log("video mEventHandlerList " + listeners);
    }

    /**
     * There is no way to remove a single listener. This call drops all of them at once.
     */
    public void clearListeners() {
        listeners.clear();
    }

    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onWarning(int warn) {
            LogUtils2.log("onWarning " + warn);
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            // The key-set iterator of a ConcurrentHashMap is weakly consistent, so a listener
            // added or cleared during this loop does not throw ConcurrentModificationException.
            for (RtcEventListener handler : listeners.keySet()) {
                handler.onError(err);
            }
            LogUtils2.log("onError " + err);
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            for (RtcEventListener handler : listeners.keySet()) {
                // A lost connection reaches listeners as onError with code 111, so they tell it
                // apart only by that code.
                handler.onError(111);
            }
        }

        @Override
        public void onJoinChannelSuccess(final String channel, final int uid, int elapsed) {
            // The mask logs the uid as unsigned: for example, uid -1 prints as 4294967295.
            // Listeners still receive the signed int.
            LogUtils2.log("onJoinChannelSuccess " + channel + " " + uid + " " + (uid & 0xFFFFFFFFl) + " " + elapsed);
            for (RtcEventListener handler : listeners.keySet()) {
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onRejoinChannelSuccess(final String channel, final int uid, int elapsed) {
            // A rejoin is only logged and is not forwarded to listeners.
            LogUtils2.log("onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            for (RtcEventListener handler : listeners.keySet()) {
                handler.onLeaveChannel();
            }
        }

        // Periodic statistics are dropped entirely.
        @Override
        public void onRtcStats(RtcStats stats) {
        }

        @Override
        public void onLastmileQuality(int quality) {
            LogUtils2.log("onLastmileQuality " + quality);
        }

        // Forwarded without logging, unlike onUserJoined.
        @Override
        public void onUserOffline(int uid, int reason) {
            for (RtcEventListener handler : listeners.keySet()) {
                handler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {
            LogUtils2.log("onUserJoined " + (uid & 0xFFFFFFFFl) + " " + elapsed);
            for (RtcEventListener handler : listeners.keySet()) {
                handler.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            for (RtcEventListener handler : listeners.keySet()) {
                handler.onUserMuteVideo(uid, muted);
            }
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            LogUtils2.log("onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            LogUtils2.log("onFirstRemoteVideoDecoded " + (uid & 0xFFFFFFFFl) + " " + width + " " + height + " " + elapsed);
            for (RtcEventListener handler : listeners.keySet()) {
                handler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onSnapshotTaken(String channel, int uid, String filePath, int width, int height, int errCode) {
            super.onSnapshotTaken(channel, uid, filePath, width, height, errCode);
            for (RtcEventListener handler : listeners.keySet()) {
                handler.onSnapshotTaken(channel, uid, filePath, width, height, errCode);
            }
        }
    };
}
