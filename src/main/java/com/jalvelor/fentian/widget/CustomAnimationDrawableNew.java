package com.jalvelor.fentian.widget;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays the frames of an AnimationDrawable once and then calls onAnimationFinish, when the last
 * frame's time is up.
 */
public abstract class CustomAnimationDrawableNew extends AnimationDrawable {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish = new Runnable() {
        @Override
        public void run() {
            onAnimationFinish();
        }
    };

    public CustomAnimationDrawableNew(AnimationDrawable source) {
        for (int i = 0; i < source.getNumberOfFrames(); i++) {
            Drawable frame = source.getFrame(i);
            if (frame != null) {
                addFrame(frame, source.getDuration(i));
            }
        }
        setOneShot(true);
    }

    /**
     * The time all frames together take, in milliseconds.
     */
    private int framesDuration() {
        int total = 0;
        for (int i = 0; i < getNumberOfFrames(); i++) {
            total += getDuration(i);
        }
        return total;
    }

    @Override
    public void start() {
        super.start();
        mHandler.removeCallbacks(mFinish);
        mHandler.postDelayed(mFinish, framesDuration());
    }

    @Override
    public void stop() {
        super.stop();
        mHandler.removeCallbacks(mFinish);
    }

    /**
     * Called once the last frame has been shown for its time.
     */
    public abstract void onAnimationFinish();
}
