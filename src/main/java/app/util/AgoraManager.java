/*
 * Keeps one shared Agora RtcEngine, the RtcEventBroadcaster that receives its events, and a
 * CameraVideoManager, all reached through getInstance. createRtcEngine must run before
 * setRtcEventListener, because the broadcaster is first made there. releaseRtcEngine destroys the
 * engine and drops listeners but keeps the broadcaster for the next create. The video manager is
 * built on first request and swapped for a fresh one by resetVideoManager.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.util.MsNativeUtils;

import app.rtc.event.CameraSettings;
import app.rtc.event.RtcEventBroadcaster;
import app.rtc.event.RtcEventListener;
import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.capture.video.camera.VideoModule;
import io.agora.rtc.RtcEngine;

/**
 * 声网sdk 管理类
 */

public class AgoraManager {

    /**
     * Made once by createRtcEngine and reused across every later engine re-creation; its
     * eventHandler is what the engine reports to.
     */
    private RtcEventBroadcaster eventHandler;
    private CameraVideoManager videoManager;
    private RtcEngine rtcEngine;

    /**
     * Precondition: createRtcEngine has run, otherwise eventHandler is still null here and the
     * call throws a NullPointerException.
     */
    public void setRtcEventListener(RtcEventListener listener) {
        eventHandler.addListener(listener);
    }

    public static AgoraManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public CameraVideoManager getVideoManager() {
        // Built lazily once; every later call returns the same instance until resetVideoManager
        // replaces it.
        if (videoManager == null) {
            CameraSettings camera = new CameraSettings(MsApplication.getInstance());
            videoManager = new CameraVideoManager(MsApplication.getInstance(), camera);
        }
        LogUtils2.log("mVideoManager  " + videoManager);
        return videoManager;
    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first loaded, which happens on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        public static AgoraManager INSTANCE = new AgoraManager();

        private InstanceHolder() {}
    }

    public RtcEngine createRtcEngine(Context context) {
        if (eventHandler == null) {
            eventHandler = new RtcEventBroadcaster();
        }

        // Any existing engine is destroyed first, so calling this again reinitialises instead of
        // leaving two engines alive.
        if (rtcEngine != null) {
            RtcEngine.destroy();
            LogUtils2.log("======= reinit   ");
            rtcEngine = null;
        }

        try {
            rtcEngine = RtcEngine.create(context, MsNativeUtils.getInstance().getAgoraAppId(true), eventHandler.eventHandler);
            rtcEngine.enableVideo();
            String path = FileUtils.getLogFilePath();
            rtcEngine.setLogFile(path);
        } catch (Exception e) {
            LogUtils2.log("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            return null;
        }
        return rtcEngine;
    }

    public void resetVideoManager() {
        // Channels are stopped only when the module was initialised; a new manager with default
        // camera settings and no callback is then always built.
        if (VideoModule.instance().hasInitialized()) {
            VideoModule.instance().stopAllChannels();
        }
        CameraSettings camera = new CameraSettings(MsApplication.getInstance());
        videoManager = new CameraVideoManager(MsApplication.getInstance(), camera);
    }

    public void releaseRtcEngine() {
        if (rtcEngine != null) {
            RtcEngine.destroy();
            LogUtils2.log("======= reinit   ");
            rtcEngine = null;
        }
        // The broadcaster survives, so the next createRtcEngine reuses it, but every listener must
        // be added again.
        if (eventHandler != null) {
            eventHandler.clearListeners();
        }

    }

    public CameraVideoManager getVideoManagerWithCallback(CameraSettings.CameraCallback cback) {
        // The callback is attached only when the manager is built by this call; if one already
        // exists, cback is ignored.
        if (videoManager == null) {
            CameraSettings camera = new CameraSettings(MsApplication.getInstance());
            if (cback != null) {
                camera.setCameraCallback(cback);
            }
            videoManager = new CameraVideoManager(MsApplication.getInstance(), camera);
        }
        return videoManager;
    }
}
