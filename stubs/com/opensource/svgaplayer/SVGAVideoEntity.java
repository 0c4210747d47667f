/*
 * Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer), an animation renderer. It reads
 * the animation bytes (from a URL or a stream) but draws nothing: an animation has no known length,
 * so a finite number of loops finishes at once and 0 loops (endless) plays until stopped. Only the
 * members the app calls.
 */
package com.opensource.svgaplayer;

/** A decoded animation: its cache key and size in bytes. */
public class SVGAVideoEntity {
    private final String cacheKey;
    private final int byteCount;

    SVGAVideoEntity(String cacheKey, int byteCount) {
        this.cacheKey = cacheKey;
        this.byteCount = byteCount;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public int getByteCount() {
        return byteCount;
    }
}
