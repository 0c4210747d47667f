/*
 * Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), which is native code talking to Agora servers.
 * No media: joining a channel reports the join through the event handler; remote users enter
 * through io.agora.rtc.InProcessRtc. Only the members the app calls.
 */
package io.agora.rtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/** One engine per process, as in the SDK. Return values: 0 = ok, negative = error. */
public class RtcEngine {
    private static RtcEngine instance;

    final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    String channel;
    int localUid;
    private long joinedAt;
    final Set<Integer> remoteUids = new HashSet<>();
    boolean videoEnabled;
    boolean previewing;
    boolean localAudioEnabled = true;
    boolean localAudioMuted;
    boolean localVideoMuted;
    boolean beautyEnabled;
    BeautyOptions beautyOptions;
    int channelProfile;
    int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    VideoEncoderConfiguration encoderConfiguration;
    IVideoSource videoSource;
    VideoCanvas localCanvas;
    VideoCanvas remoteCanvas;
    String logFile;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** Fails on an empty app id, as the SDK does (ERR_INVALID_APP_ID). */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("RtcEngine: invalid app id (" + Constants.ERR_INVALID_APP_ID + ")");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    static synchronized RtcEngine current() {
        return instance;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    void post(Runnable runnable) {
        main.post(runnable);
    }

    private int elapsed() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, int uid) {
        if (TextUtils.isEmpty(channelName)) {
            return -2;
        }
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        localUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.elapsedRealtime();
        final int joinedUid = localUid;
        post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onJoinChannelSuccess(channelName, joinedUid, 0);
                }
            }
        });
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = elapsed() / 1000;
        stats.users = remoteUids.size() + 1;
        channel = null;
        remoteUids.clear();
        post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onLeaveChannel(stats);
                }
            }
        });
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        beautyEnabled = enabled;
        beautyOptions = options;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public boolean setVideoSource(IVideoSource source) {
        videoSource = source;
        return true;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvas = canvas;
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    /**
     * Saves the user's current frame as a JPEG. There is no media, so the frame is black; a user
     * who is not in the channel gives an error.
     */
    public int takeSnapshot(final String channelName, final int uid, final String filePath) {
        if (channel == null || !channel.equals(channelName)) {
            return -Constants.ERR_NOT_IN_CHANNEL;
        }
        final boolean present = uid == 0 || uid == localUid || remoteUids.contains(uid);
        int width = encoderConfiguration != null ? encoderConfiguration.dimensions.height : 360;
        int height = encoderConfiguration != null ? encoderConfiguration.dimensions.width : 640;
        int errCode = -1;
        if (present) {
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                errCode = 0;
            } catch (IOException e) {
                errCode = -1;
            }
        }
        final int w = errCode == 0 ? width : 0;
        final int h = errCode == 0 ? height : 0;
        final int code = errCode;
        post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onSnapshotTaken(channelName, uid, filePath, w, h, code);
                }
            }
        });
        return 0;
    }
}
