/*
 * Stand-in for RangeSeekBar 3.x (com.jaygoo.widget, not served): a track with two thumbs choosing a
 * range between a minimum and a maximum (0 and 100 unless the layout sets rsb_min / rsb_max).
 * Dragging a thumb reports onStartTrackingTouch, onRangeChanged(..., true) and onStopTrackingTouch;
 * setValue reports onRangeChanged(..., false).
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {

    private float minValue = 0;
    private float maxValue = 100;
    private float leftValue;
    private float rightValue;

    private final SeekBar leftSeekBar;
    private final SeekBar rightSeekBar;
    private SeekBar currTouchSB;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private DecimalFormat indicatorFormat;
    private OnRangeChangedListener callback;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("rsb_min".equals(name)) {
                    minValue = attrs.getAttributeFloatValue(i, minValue);
                } else if ("rsb_max".equals(name)) {
                    maxValue = attrs.getAttributeFloatValue(i, maxValue);
                }
            }
        }
        leftValue = minValue;
        rightValue = maxValue;
        leftSeekBar = new SeekBar(this);
        rightSeekBar = new SeekBar(this);
        trackPaint.setColor(0xFFD7D7D7);
        progressPaint.setColor(0xFF4BD962);
        tickPaint.setColor(0xFF999999);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        tickPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        syncThumbs();
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    /**
     * The typeface of the minimum and maximum labels under the track.
     */
    public void setTypeface(Typeface typeFace) {
        tickPaint.setTypeface(typeFace);
        invalidate();
    }

    /**
     * The pattern of the value shown above a dragged thumb, for example "0" for whole numbers.
     */
    public void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorFormat = new DecimalFormat(formatPattern);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.callback = listener;
    }

    /**
     * Places the thumbs, each clamped to the range.
     */
    public void setValue(float leftValue, float rightValue) {
        leftValue = Math.max(minValue, Math.min(maxValue, leftValue));
        rightValue = Math.max(minValue, Math.min(maxValue, rightValue));
        if (leftValue > rightValue) {
            float swap = leftValue;
            leftValue = rightValue;
            rightValue = swap;
        }
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        syncThumbs();
        invalidate();
        if (callback != null) {
            callback.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
    }

    private void syncThumbs() {
        float span = maxValue - minValue;
        leftSeekBar.fraction = span == 0 ? 0 : (leftValue - minValue) / span;
        rightSeekBar.fraction = span == 0 ? 1 : (rightValue - minValue) / span;
    }

    private float thumbRadius() {
        return Math.max(1f, Math.min(getHeight() / 4f, 12 * getResources().getDisplayMetrics().density));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius() - trackStart());
    }

    private String format(float value) {
        return indicatorFormat == null ? String.valueOf(value) : indicatorFormat.format(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (64 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = thumbRadius();
        float y = getHeight() / 2f;
        float start = trackStart();
        float width = trackWidth();
        float trackHeight = radius / 3f;
        canvas.drawRect(start, y - trackHeight / 2, start + width, y + trackHeight / 2, trackPaint);
        float left = start + width * leftSeekBar.fraction;
        float right = start + width * rightSeekBar.fraction;
        canvas.drawRect(left, y - trackHeight / 2, right, y + trackHeight / 2, progressPaint);
        canvas.drawText(format(minValue), start, y + radius * 2.5f, tickPaint);
        canvas.drawText(format(maxValue), start + width, y + radius * 2.5f, tickPaint);
        leftSeekBar.draw(canvas, left, y, radius, format(leftValue));
        rightSeekBar.draw(canvas, right, y, radius, format(rightValue));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - trackStart()) / trackWidth()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb follows the finger; on a tie the one that can move that way
                float toLeft = Math.abs(fraction - leftSeekBar.fraction);
                float toRight = Math.abs(fraction - rightSeekBar.fraction);
                currTouchSB = toLeft < toRight || (toLeft == toRight && fraction < leftSeekBar.fraction)
                        ? leftSeekBar : rightSeekBar;
                currTouchSB.dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (callback != null) {
                    callback.onStartTrackingTouch(this, currTouchSB == leftSeekBar);
                }
                moveTouched(fraction);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currTouchSB != null) {
                    moveTouched(fraction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currTouchSB != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        moveTouched(fraction);
                    }
                    currTouchSB.dragging = false;
                    if (callback != null) {
                        callback.onStopTrackingTouch(this, currTouchSB == leftSeekBar);
                    }
                    currTouchSB = null;
                    invalidate();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTouched(float fraction) {
        // a thumb stops at the other one
        if (currTouchSB == leftSeekBar) {
            fraction = Math.min(fraction, rightSeekBar.fraction);
        } else {
            fraction = Math.max(fraction, leftSeekBar.fraction);
        }
        currTouchSB.fraction = fraction;
        float value = minValue + (maxValue - minValue) * fraction;
        if (currTouchSB == leftSeekBar) {
            leftValue = value;
        } else {
            rightValue = value;
        }
        invalidate();
        if (callback != null) {
            callback.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
