/*
 * Sets a view's layout height to the window's visible display height plus the status bar height,
 * once, after the first global layout. attach creates an instance that registers a one-shot layout
 * listener. That listener holds the only reference to the instance.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

// 按窗口可见区域高度调节视图高度
public class WindowHeightAdjuster {

    private View view;

    public Context context;

    private ViewGroup.LayoutParams layoutParams;

    private WindowHeightAdjuster(View view, Context context) {

        this.context = context;

        this.view = view;

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the adjustment runs once. Otherwise the
                // requestLayout below would cause another global layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustHeight();
            }
        });
        // The same params object is changed later in adjustHeight and then applied through
        // requestLayout.
        layoutParams = this.view.getLayoutParams();

    }


    public static void attach(View view, Context context) {
        new WindowHeightAdjuster(view, context);
    }

    private int getVisibleHeight() {
        Rect visibleArea = new Rect();
        view.getWindowVisibleDisplayFrame(visibleArea);
        return (visibleArea.bottom - visibleArea.top);
    }

    private int lastHeight;

    private void adjustHeight() {
        int height = getVisibleHeight();

        // lastHeight starts at 0, so the first call proceeds unless the visible height is 0.
        if (height == lastHeight) return;

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        int statusBarHeight = -1;
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // For example, a visible height of 1920 and a status bar of 63 give 1983. If the dimen
        // resource is missing, the -1 makes the result one pixel less than the visible height.
        layoutParams.height = height + statusBarHeight;

        view.requestLayout();
        lastHeight = height;
    }
}
