/*
 * Stand-in for SVGAPlayer-Android 2.x (com.opensource.svgaplayer), an animation renderer. It reads
 * the animation bytes (from a URL or a stream) but draws nothing: an animation has no known length,
 * so a finite number of loops finishes at once and 0 loops (endless) plays until stopped. Only the
 * members the app calls.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows an animation; callbacks run on the main thread. */
public class SVGAImageView extends ImageView {

    public enum FillMode {
        Backward, Forward, Clear
    }

    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** 0 = endless. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        animating = true;
        if (loops > 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!animating) {
                        return;
                    }
                    animating = false;
                    if (fillMode == FillMode.Clear) {
                        videoItem = null;
                    }
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
            });
        }
    }

    /** Shows a frame; andPlay starts playing from there. */
    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        } else if (callback != null && videoItem != null) {
            callback.onStep(frame, 0);
        }
    }

    public void stopAnimation() {
        boolean was = animating;
        animating = false;
        if (was && callback != null) {
            callback.onFinished();
        }
    }

    public void clear() {
        animating = false;
        videoItem = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animating = false;
        if (clearsAfterDetached) {
            clear();
        }
    }
}
