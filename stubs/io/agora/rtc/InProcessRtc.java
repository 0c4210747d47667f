/*
 * Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), which is native code talking to Agora servers.
 * No media: joining a channel reports the join through the event handler; remote users enter
 * through io.agora.rtc.InProcessRtc. Only the members the app calls.
 */
package io.agora.rtc;

/**
 * What the Agora servers would report about the other side of a channel. A remote user can join
 * or leave only while this client is in a channel; events reach the engine's handler on the main
 * thread.
 */
public final class InProcessRtc {

    private InProcessRtc() {
    }

    /** The channel the engine is in, or null. */
    public static String currentChannel() {
        RtcEngine engine = RtcEngine.current();
        return engine == null ? null : engine.channel;
    }

    public static boolean remoteJoin(final int uid) {
        final RtcEngine engine = RtcEngine.current();
        if (engine == null || engine.channel == null) {
            return false;
        }
        engine.remoteUids.add(uid);
        engine.post(new Runnable() {
            @Override
            public void run() {
                if (engine.handler != null) {
                    engine.handler.onUserJoined(uid, 0);
                }
            }
        });
        return true;
    }

    /** The first frame of a joined remote user's video arrived. */
    public static boolean remoteFirstFrame(final int uid, final int width, final int height) {
        final RtcEngine engine = RtcEngine.current();
        if (engine == null || !engine.remoteUids.contains(uid)) {
            return false;
        }
        engine.post(new Runnable() {
            @Override
            public void run() {
                if (engine.handler != null) {
                    engine.handler.onFirstRemoteVideoDecoded(uid, width, height, 0);
                }
            }
        });
        return true;
    }

    public static boolean remoteLeave(final int uid, final int reason) {
        final RtcEngine engine = RtcEngine.current();
        if (engine == null || !engine.remoteUids.remove(uid)) {
            return false;
        }
        engine.post(new Runnable() {
            @Override
            public void run() {
                if (engine.handler != null) {
                    engine.handler.onUserOffline(uid, reason);
                }
            }
        });
        return true;
    }
}
