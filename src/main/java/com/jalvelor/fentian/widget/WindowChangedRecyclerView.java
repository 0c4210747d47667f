package com.jalvelor.fentian.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A recycler view that lays out its rows again when its window regains focus (a profile's
 * visitor row is refreshed after returning from another screen), and that leaves vertical
 * scrolling to the page around it.
 */
public class WindowChangedRecyclerView extends RecyclerView {

    public WindowChangedRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public WindowChangedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public WindowChangedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && getAdapter() != null) {
            requestLayout();
        }
    }
}
