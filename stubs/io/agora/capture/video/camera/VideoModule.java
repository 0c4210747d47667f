/*
 * Stand-in for the Agora video-capture demo module (io.agora.capture), which drives the device
 * camera. No camera here: capture starts and stops but delivers no frames. Only the members the
 * app calls.
 */
package io.agora.capture.video.camera;

/** The capture module's channels; started by the first capture. */
public class VideoModule {
    private static final VideoModule INSTANCE = new VideoModule();

    private boolean initialized;
    private int runningCaptures;

    public static VideoModule instance() {
        return INSTANCE;
    }

    public synchronized boolean hasInitialized() {
        return initialized;
    }

    synchronized void captureStarted() {
        initialized = true;
        runningCaptures++;
    }

    synchronized void captureStopped() {
        if (runningCaptures > 0) {
            runningCaptures--;
        }
    }

    public synchronized void stopAllChannels() {
        runningCaptures = 0;
        initialized = false;
    }
}
