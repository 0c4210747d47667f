/*
 * Stand-in for the Agora video-capture demo module (io.agora.capture), which drives the device
 * camera. No camera here: capture starts and stops but delivers no frames. Only the members the
 * app calls.
 */
package io.agora.capture.video.camera;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import io.agora.capture.framework.modules.processors.IPreprocessor;

/** Camera capture with a preprocessor and a local preview. */
public class CameraVideoManager {
    private final Context context;
    private final IPreprocessor preprocessor;
    private VideoCapture.VideoCaptureStateListener listener;
    private int facing;
    private int frameRate;
    private int width;
    private int height;
    private int mirrorMode;
    private View preview;
    private boolean capturing;

    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
        this.context = context;
        this.preprocessor = preprocessor;
    }

    public IPreprocessor getPreprocessor() {
        return preprocessor;
    }

    public void setCameraStateListener(VideoCapture.VideoCaptureStateListener listener) {
        this.listener = listener;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setPictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setLocalPreviewMirror(int mode) {
        this.mirrorMode = mode;
    }

    public void setLocalPreview(TextureView view) {
        preview = view;
    }

    public void setLocalPreview(SurfaceView view) {
        preview = view;
    }

    /** Starts capture; the preprocessor is initialised first. No frames follow. */
    public void startCapture() {
        if (capturing) {
            return;
        }
        if (preprocessor != null) {
            preprocessor.initPreprocessor();
        }
        capturing = true;
        VideoModule.instance().captureStarted();
    }

    public void stopCapture() {
        if (!capturing) {
            return;
        }
        capturing = false;
        VideoModule.instance().captureStopped();
        if (listener != null) {
            listener.onCameraClosed();
        }
    }

    /** Front (1) and back (0) swap. */
    public void switchCamera() {
        facing = facing == 0 ? 1 : 0;
    }
}
