/*
 * A TextView that always reports itself focused and ignores real focus changes, so text set to
 * marquee ellipsizing keeps scrolling without holding focus.
 */
package com.jalvelor.fentian.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * description：  跑马灯
 */
public class MarqueeText extends TextView {
    public MarqueeText(Context context)
    {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Left empty without calling super, so gaining or losing focus does not stop the scrolling.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
