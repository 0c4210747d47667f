package com.jalvelor.fentian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame layout whose children are drawn inside rounded corners (8dp unless set otherwise).
 */
public class RoundAngleFrameLayout extends FrameLayout {

    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 8 * getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public void setRadius(float radiusPx) {
        mRadius = radiusPx;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
