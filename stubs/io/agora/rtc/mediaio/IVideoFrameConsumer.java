/*
 * Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), which is native code talking to Agora servers.
 * No media: joining a channel reports the join through the event handler; remote users enter
 * through io.agora.rtc.InProcessRtc. Only the members the app calls.
 */
package io.agora.rtc.mediaio;

/** Takes the frames of a custom video source. */
public interface IVideoFrameConsumer {
    void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp);
}
