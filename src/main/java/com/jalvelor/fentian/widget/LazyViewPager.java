package com.jalvelor.fentian.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The view pager of the order screens, whose pages load their data only when selected (the
 * screen's page listener does that).
 */
public class LazyViewPager extends ViewPager {

    /**
     * A page listener with nothing to do by default; override what is needed.
     */
    public static class SimpleOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    }

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
