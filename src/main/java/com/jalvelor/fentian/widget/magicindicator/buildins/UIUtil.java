package com.jalvelor.fentian.widget.magicindicator.buildins;

import android.content.Context;

/**
 * Size helpers of the tab indicator.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /**
     * dp to whole pixels for the context's display density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
