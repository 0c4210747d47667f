package app.rtc.event;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;

/**
 * The video source handed to the RTC engine in place of its own camera: frames come from the
 * capture module (CameraVideoManager with the FaceUnity preprocessor) and are pushed to the
 * engine's consumer while the source is started.
 */
public class LocalVideoSource implements IVideoSource {
    private IVideoFrameConsumer consumer;
    private boolean started;

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        this.consumer = consumer;
        return true;
    }

    @Override
    public boolean onStart() {
        started = true;
        return true;
    }

    @Override
    public void onStop() {
        started = false;
    }

    @Override
    public void onDispose() {
        started = false;
        consumer = null;
    }

    @Override
    public int getBufferType() {
        return BUFFER_TYPE_BYTE_ARRAY;
    }

    /** Hands a captured frame to the engine; dropped while the source is stopped. */
    public void onFrame(byte[] data, int format, int width, int height, int rotation, long timestamp) {
        if (started && consumer != null) {
            consumer.consumeByteArrayFrame(data, format, width, height, rotation, timestamp);
        }
    }
}
