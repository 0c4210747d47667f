/*
 * Stand-in for the Agora RTC SDK 3.x (io.agora.rtc), which is native code talking to Agora servers.
 * No media: joining a channel reports the join through the event handler; remote users enter
 * through io.agora.rtc.InProcessRtc. Only the members the app calls.
 */
package io.agora.rtc.mediaio;

/** A custom video source given to RtcEngine.setVideoSource. */
public interface IVideoSource {
    int BUFFER_TYPE_BYTE_ARRAY = 1;
    int BUFFER_TYPE_TEXTURE = 3;

    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    int getBufferType();
}
