package com.common.utils.mp3.mp3codec;

/**
 * Stand-in for the MP3 JNI utility module's callback (com.common.utils.mp3), outside code.
 * Told when the MP3 encoder has written the whole recording.
 */
public interface IMP3EncoderDoneNotify {

    void encoderMp3Done();
}
