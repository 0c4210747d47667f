/*
 * Stand-in for AVLoadingIndicatorView 2.x (com.wang.avi, not served): a loading indicator, here
 * three dots that pulse in turn while the view is shown.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final long CYCLE_MS = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean animating;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFFFFFF);
        animating = getVisibility() == VISIBLE;
    }

    /**
     * Makes the indicator visible and animating.
     */
    public void show() {
        setVisibility(VISIBLE);
        animating = true;
        invalidate();
    }

    /**
     * Hides the indicator and stops its animation.
     */
    public void hide() {
        animating = false;
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float radius = Math.min(width / 8f, getHeight() / 2f);
        float phase = (SystemClock.uptimeMillis() % CYCLE_MS) / (float) CYCLE_MS;
        for (int i = 0; i < 3; i++) {
            float local = (phase + i / 3f) % 1f;
            float scale = 0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * local));
            canvas.drawCircle(width / 6f * (2 * i + 1), getHeight() / 2f, radius * scale, paint);
        }
        if (animating && getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
