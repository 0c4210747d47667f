/*
 * Stand-in for the Agora video-capture demo module (io.agora.capture), which drives the device
 * camera. No camera here: capture starts and stops but delivers no frames. Only the members the
 * app calls.
 */
package io.agora.capture.framework.modules.processors;

/** Processes captured frames before they are shown and sent (e.g. beauty filters). */
public interface IPreprocessor {
    void initPreprocessor();

    void enablePreProcess(boolean enabled);

    void releasePreprocessor();
}
