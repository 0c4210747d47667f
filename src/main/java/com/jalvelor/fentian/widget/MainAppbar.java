/*
 * An AppBarLayout that remembers the last state passed to the one-argument setExpanded so callers
 * can read it back with getExpanded.
 */
package com.jalvelor.fentian.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.NestedScrollingChild;

import com.google.android.material.appbar.AppBarLayout;

public class MainAppbar extends AppBarLayout implements NestedScrollingChild {
    private boolean isNestedEnable =true;
    public MainAppbar(Context context) {
        super(context);
    }
    public MainAppbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts true; expanding or collapsing by scrolling or by the two-argument setExpanded does
     * not update it.
     */
    private boolean expanded = true;

    public boolean getExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        this.expanded = expanded;
    }
}
