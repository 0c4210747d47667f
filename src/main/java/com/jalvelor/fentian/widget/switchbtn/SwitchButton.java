package com.jalvelor.fentian.widget.switchbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track with a round thumb on the left (off) or the right (on).
 * Tapping toggles it and reports the change to the OnCheckedChangeListener; setCheckedNoEvent
 * changes it without telling the listener, for showing a state loaded from elsewhere.
 */
public class SwitchButton extends CompoundButton {

    private static final int DEFAULT_WIDTH_DP = 48;
    private static final int DEFAULT_HEIGHT_DP = 28;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();

    private int mOnColor = Color.parseColor("#4C8BF5");
    private int mOffColor = Color.parseColor("#DDDDDD");
    private int mThumbColor = Color.WHITE;

    private OnCheckedChangeListener mListener;
    private boolean mRestoring;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        setButtonDrawable(null);
        setBackground(null);
        super.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mRestoring && mListener != null) {
                    mListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    /**
     * Sets the state without calling the OnCheckedChangeListener.
     */
    public void setCheckedNoEvent(boolean checked) {
        mRestoring = true;
        try {
            setChecked(checked);
        } finally {
            mRestoring = false;
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    public void setOnColor(int onColor) {
        mOnColor = onColor;
        invalidate();
    }

    public void setOffColor(int offColor) {
        mOffColor = offColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density + getPaddingLeft() + getPaddingRight()),
                widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density + getPaddingTop() + getPaddingBottom()),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right <= left || height <= 0) {
            return;
        }
        float radius = height / 2f;
        mTrack.set(left, top, right, bottom);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isChecked() ? mOnColor : mOffColor);
        if (!isEnabled()) {
            mPaint.setAlpha(128);
        }
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);

        float inset = height * 0.08f;
        float thumbRadius = radius - inset;
        float cx = isChecked() ? right - radius : left + radius;
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }
}
