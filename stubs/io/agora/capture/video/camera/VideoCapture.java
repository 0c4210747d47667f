/*
 * Stand-in for the Agora video-capture demo module (io.agora.capture), which drives the device
 * camera. No camera here: capture starts and stops but delivers no frames. Only the members the
 * app calls.
 */
package io.agora.capture.video.camera;

public abstract class VideoCapture {

    public interface VideoCaptureStateListener {
        void onFirstCapturedFrame(int width, int height);

        void onCameraCaptureError(int error, String message);

        void onCameraClosed();
    }
}
