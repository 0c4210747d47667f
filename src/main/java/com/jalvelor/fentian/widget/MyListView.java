/*
 * A ListView that forwards every nested-scrolling call to a NestedScrollingChildHelper, so its
 * scrolling can reach a nested-scrolling parent. On Lollipop and later it just turns nested
 * scrolling on. On older systems it looks for an AppBarLayout among its parent's children and
 * attaches a scroll listener that collapses or expands that bar by scroll direction.
 */
package com.jalvelor.fentian.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import com.google.android.material.appbar.AppBarLayout;

public class MyListView extends ListView implements NestedScrollingChild {

    /**
     * Must be created before setNestedScrollingEnabled is called in the constructor, because the
     * override forwards to it.
     */
    private final NestedScrollingChildHelper mScrollingChildHelper;
    /**
     * First visible position from the previous scroll callback; starts at 0.
     */
    private int mPreviousVisibleItem;
    public AppBarLayout appBarLayout;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mScrollingChildHelper = new NestedScrollingChildHelper(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }

        //如果是大于5.0的系统，那么就设置这个view支持嵌套滚动。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);

        } else {
            // 旧系统上改为根据列表滚动方向展开或收起同级的 AppBarLayout
            ViewGroup parent = (ViewGroup) getParent();
            final int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                // If the parent holds several AppBarLayouts, the last one found is kept.
                if (child instanceof AppBarLayout) {
                    appBarLayout = (AppBarLayout) child;
                }
            }
            // Without an app bar, no scroll listener is installed.
            if (appBarLayout == null) {
                return;
            }
            setOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Compares the top row with the previous one: moving from 3 to 5 collapses the
                    // bar, 5 to 3 expands it, and an unchanged row leaves it as it is; both
                    // changes animate.
                    if (firstVisibleItem > mPreviousVisibleItem) {
                        appBarLayout.setExpanded(false, true);
                    } else if (firstVisibleItem < mPreviousVisibleItem) {
                        appBarLayout.setExpanded(true, true);
                    }
                    mPreviousVisibleItem = firstVisibleItem;
                }
            });


        }
    }

    // 以下嵌套滚动方法均交给 NestedScrollingChildHelper 处理
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // The result is true only when a parent that supports nested scrolling accepted the scroll
        // on the given axes.
        return mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
