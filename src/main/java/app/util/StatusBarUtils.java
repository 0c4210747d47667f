package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalvelor.fentian.R;

/**
 * Status bar colouring. setColor and setStatusBarColor paint the bar; the translucent and
 * transparent variants let the content run under the bar, darkened by a black veil of the given
 * alpha (0 none .. 255 black), and push the given view down by the bar's height so that it is
 * not covered.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /**
     * Paints the bar with the colour darkened by alpha.
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = prepare(activity);
        window.getDecorView().setSystemUiVisibility(
                window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(darken(color, alpha));
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /**
     * Paints the bar; with a view, the content runs under the bar and the view is pushed down.
     */
    public static void setStatusBarColor(Activity activity, int color, View view) {
        if (view == null) {
            setColor(activity, color, 0);
            return;
        }
        layUnder(activity, color);
        offset(activity, view);
    }

    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        layUnder(activity, Color.argb(clamp(alpha), 0, 0, 0));
        offset(activity, needOffsetView);
    }

    public static void setTranslucentForView(Activity activity, int alpha, View needOffsetView) {
        setTranslucentForImageView(activity, alpha, needOffsetView);
    }

    public static void setTransparentForView(Activity activity, int alpha, View needOffsetView) {
        setTranslucentForImageView(activity, alpha, needOffsetView);
    }

    public static void offsetView(Activity activity, int alpha, View needOffsetView) {
        setTranslucentForImageView(activity, alpha, needOffsetView);
    }

    /**
     * Lets the content run under a transparent bar and gives the title bar the top padding
     * (in pixels) that the bar takes.
     */
    public static void setTitleBarPadding(Activity activity, int paddingTop, View titleBar) {
        layUnder(activity, Color.TRANSPARENT);
        if (titleBar != null) {
            titleBar.setPadding(titleBar.getPaddingLeft(), paddingTop,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    /**
     * Mode 0: the content runs under a transparent bar; any other mode: the content starts below
     * the bar again.
     */
    public static void setStatusBarMode(Activity activity, int mode) {
        if (mode == 0) {
            layUnder(activity, Color.TRANSPARENT);
        } else {
            Window window = prepare(activity);
            window.getDecorView().setSystemUiVisibility(
                    window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    private static Window prepare(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }

    private static void layUnder(Activity activity, int barColor) {
        Window window = prepare(activity);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(barColor);
    }

    /**
     * Pushes the view down by the bar's height, once (the view is tagged when done).
     */
    private static void offset(Activity activity, View view) {
        if (view == null || Boolean.TRUE.equals(view.getTag(R.id.status_bar_offset))) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight(activity),
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(R.id.status_bar_offset, Boolean.TRUE);
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        float a = 1 - clamp(alpha) / 255f;
        int r = (int) (Color.red(color) * a + 0.5);
        int g = (int) (Color.green(color) * a + 0.5);
        int b = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(Color.alpha(color), r, g, b);
    }

    private static int clamp(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }
}
