package com.jalvelor.fentian.ui.trend.widget.audio_play_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spectrum bars of the audio being played, from the FFT bytes of the player's visualizer: each
 * bar's height follows the magnitude of one frequency band.
 */
public class VisualizerView extends View {

    private static final int BAR_COUNT = 24;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] mMagnitudes = new float[BAR_COUNT];

    public VisualizerView(Context context) {
        this(context, null);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * fft as delivered by android.media.audiofx.Visualizer: byte 0 the DC part, byte 1 the
     * Nyquist part, then real and imaginary parts of each band in turn.
     */
    public void updateVisualizer(byte[] fft) {
        if (fft == null || fft.length < 4) {
            return;
        }
        int bands = (fft.length - 2) / 2;
        int perBar = Math.max(1, bands / BAR_COUNT);
        for (int bar = 0; bar < BAR_COUNT; bar++) {
            float sum = 0;
            int n = 0;
            for (int k = bar * perBar; k < (bar + 1) * perBar && k < bands; k++) {
                byte re = fft[2 + 2 * k];
                byte im = fft[3 + 2 * k];
                sum += (float) Math.hypot(re, im);
                n++;
            }
            // 128 * sqrt(2) is the largest magnitude one band can have.
            mMagnitudes[bar] = n == 0 ? 0 : Math.min(1f, (sum / n) / 181f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = width / BAR_COUNT;
        float barWidth = slot * 0.6f;
        float minHeight = getResources().getDisplayMetrics().density * 2;
        for (int i = 0; i < BAR_COUNT; i++) {
            float barHeight = Math.max(minHeight, height * mMagnitudes[i]);
            float left = getPaddingLeft() + slot * i + (slot - barWidth) / 2;
            float top = getPaddingTop() + (height - barHeight) / 2;
            canvas.drawRect(left, top, left + barWidth, top + barHeight, mPaint);
        }
    }
}
