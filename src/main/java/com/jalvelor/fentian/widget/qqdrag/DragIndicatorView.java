package com.jalvelor.fentian.widget.qqdrag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread-count badge that can be dragged away: dragged farther than three times its height and
 * released, it hides itself and tells the OnIndicatorDismiss (which marks everything read);
 * released closer, it springs back. A badge that is not "effective" only shows its count.
 */
public class DragIndicatorView extends AppCompatTextView {

    public interface OnIndicatorDismiss {
        void OnDismiss(DragIndicatorView view);
    }

    private boolean mEffective = true;
    private OnIndicatorDismiss mOnDismissAction;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public DragIndicatorView(Context context) {
        this(context, null);
    }

    public DragIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.parseColor("#FF3B30"));
            badge.setCornerRadius(100 * getResources().getDisplayMetrics().density);
            setBackground(badge);
            setTextColor(Color.WHITE);
            int pad = (int) (4 * getResources().getDisplayMetrics().density);
            setPadding(pad, 0, pad, 0);
        }
    }

    /**
     * Whether the badge can be dragged away.
     */
    public void setEffective(boolean effective) {
        mEffective = effective;
    }

    public void setOnDismissAction(OnIndicatorDismiss onDismissAction) {
        mOnDismissAction = onDismissAction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEffective || getVisibility() != VISIBLE) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    setTranslationX(event.getRawX() - mDownX);
                    setTranslationY(event.getRawY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return super.onTouchEvent(event);
                }
                mDragging = false;
                double distance = Math.hypot(getTranslationX(), getTranslationY());
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance > getHeight() * 3) {
                    setTranslationX(0);
                    setTranslationY(0);
                    setVisibility(INVISIBLE);
                    if (mOnDismissAction != null) {
                        mOnDismissAction.OnDismiss(this);
                    }
                } else {
                    animate().translationX(0).translationY(0).setDuration(200).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
