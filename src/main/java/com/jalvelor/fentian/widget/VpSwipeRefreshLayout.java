/*
 * A SwipeRefreshLayout that stops intercepting a touch gesture once it becomes mostly horizontal,
 * so a horizontally scrolling child, such as a ViewPager, keeps that gesture. Vertical pulls still
 * reach the superclass's normal refresh handling.
 */
package com.jalvelor.fentian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private float startX, startY;
    private boolean mIsVpDragger;
    /**
     * The smallest distance in pixels a drag must cover to count as a scroll, as the system
     * reports it for this context.
     */
    private final int mTouchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //此处计算坐标偏移量
                float dy = ev.getY() - startY;
                // Offsets are measured from the ACTION_DOWN point, not from the last move, so each
                // move checks the whole drag again. With a slop of 24, dx 40 and dy 10 returns
                // false, while dx 20 falls through to the superclass.
                float dx = ev.getX() - startX;
                // A mainly horizontal drag is left to the child (e.g. a ViewPager)
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
