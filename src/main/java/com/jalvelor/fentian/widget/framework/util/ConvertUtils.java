package com.jalvelor.fentian.widget.framework.util;

import android.content.Context;

/**
 * Unit conversion for the pickers.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * dp to whole pixels, rounded.
     */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
