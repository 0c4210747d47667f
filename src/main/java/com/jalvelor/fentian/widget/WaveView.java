package com.jalvelor.fentian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Radar-like waves: after start() a new circle appears at the centre every speed milliseconds,
 * grows to the maximum radius over duration milliseconds and fades out as it grows.
 */
public class WaveView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> mCircles = new ArrayList<>();
    private float mInitialRadius;
    private float mMaxRadius;
    private float mMaxRadiusRate = 0.85f;
    private boolean mMaxRadiusSet;
    private long mDuration = 2000;
    private int mSpeed = 500;
    private long mLastCreateTime;
    private boolean mRunning;
    private Interpolator mInterpolator = new LinearInterpolator();

    private final Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                newCircle();
                postDelayed(this, mSpeed);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public void setInitialRadius(float radius) {
        mInitialRadius = radius;
    }

    public void setMaxRadius(float maxRadius) {
        mMaxRadius = maxRadius;
        mMaxRadiusSet = true;
    }

    /**
     * Maximum radius as a share of half the smaller side of the view.
     */
    public void setMaxRadiusRate(float maxRadiusRate) {
        mMaxRadiusRate = maxRadiusRate;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mCreateCircle.run();
        }
    }

    /**
     * Stops making circles; those on screen finish growing.
     */
    public void stop() {
        mRunning = false;
        removeCallbacks(mCreateCircle);
    }

    public void stopImmediately() {
        stop();
        mCircles.clear();
        invalidate();
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        if (now - mLastCreateTime < mSpeed) {
            return;
        }
        mCircles.add(now);
        mLastCreateTime = now;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mMaxRadiusSet) {
            mMaxRadius = Math.min(w, h) * mMaxRadiusRate / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        int baseAlpha = mPaint.getAlpha();
        Iterator<Long> it = mCircles.iterator();
        while (it.hasNext()) {
            long created = it.next();
            float progress = (now - created) / (float) mDuration;
            if (progress >= 1f) {
                it.remove();
                continue;
            }
            float eased = mInterpolator.getInterpolation(progress);
            float radius = mInitialRadius + (mMaxRadius - mInitialRadius) * eased;
            mPaint.setAlpha((int) (baseAlpha * (1f - eased)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
            mPaint.setAlpha(baseAlpha);
        }
        if (!mCircles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
