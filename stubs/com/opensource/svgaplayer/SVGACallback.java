/*
 * Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer), an animation renderer. It reads
 * the animation bytes (from a URL or a stream) but draws nothing: an animation has no known length,
 * so a finite number of loops finishes at once and 0 loops (endless) plays until stopped. Only the
 * members the app calls.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
