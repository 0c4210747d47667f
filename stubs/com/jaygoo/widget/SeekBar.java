/*
 * Stand-in for RangeSeekBar 3.x (com.jaygoo.widget, not served): one thumb of a RangeSeekBar, with
 * the indicator text drawn above it while it is dragged.
 */
package com.jaygoo.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class SeekBar {

    private final RangeSeekBar rangeSeekBar;

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Position on the track, 0 at the start and 1 at the end. */
    float fraction;

    boolean dragging;

    SeekBar(RangeSeekBar rangeSeekBar) {
        this.rangeSeekBar = rangeSeekBar;
        thumbPaint.setColor(0xFFFFFFFF);
        thumbPaint.setShadowLayer(4, 0, 1, 0x55000000);
        indicatorPaint.setColor(0xFF333333);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setTextSize(14 * rangeSeekBar.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The typeface of this thumb's indicator text.
     */
    public void setTypeface(Typeface typeFace) {
        indicatorPaint.setTypeface(typeFace);
        rangeSeekBar.invalidate();
    }

    void draw(Canvas canvas, float x, float y, float radius, String indicatorText) {
        canvas.drawCircle(x, y, radius, thumbPaint);
        if (dragging && indicatorText != null) {
            canvas.drawText(indicatorText, x, y - radius * 1.8f, indicatorPaint);
        }
    }
}
