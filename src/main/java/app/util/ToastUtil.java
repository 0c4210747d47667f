/*
 * Shows toasts on the application context, gated by the public enabled switch. Most methods funnel
 * into showTextShort or showTextLong, so the switch governs them in one place. showTextIfContext
 * only checks that its context is non-null, ignores enabled, and still shows on the application
 * context.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.jalvelor.fentian.app.MsApplication;

/**
 * Toast 弹窗
 */

public class ToastUtil {

    /**
     * Public and mutable; setting false silences every method here except showTextIfContext.
     */
    public static boolean enabled = true;

    private ToastUtil() {
        // Throwing keeps the class from being instantiated even through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showResToast(int resId, int duration) {
        if (enabled) {
            Toast.makeText(MsApplication.getInstance(), resId, duration).show();
        }
    }

    public static void showTextToast(CharSequence cs, int duration) {
        if (enabled) {
            Toast.makeText(MsApplication.getInstance(), cs, duration).show();
        }
    }

    public static void showResLong(int resId) {
        if (enabled) {
            Toast.makeText(MsApplication.getInstance(), resId, Toast.LENGTH_LONG).show();
        }
    }

    public static void showTextLong(CharSequence text) {
        if (enabled) {
            Toast.makeText(MsApplication.getInstance(), text, Toast.LENGTH_LONG).show();
        }
    }

    public static void showResShort(int resId) {
        if (enabled) {
            Toast.makeText(MsApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
        }
    }


    public static void showTextIfContext(Context con, CharSequence text) {
        // The passed context is only null-checked; the toast always uses the application context
        // and ignores enabled.
        if (con != null) {
            Toast.makeText(MsApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showTextShort(CharSequence text) {
        if (enabled) {
            Toast.makeText(MsApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }

    // Other names of the short and long toasts that callers use; they honour enabled too.

    public static void show(CharSequence text) {
        // Same short toast as showTextShort, so enabled applies.
        showTextShort(text);
    }

    /**
     * Like showTextIfContext, but silenced by enabled.
     */
    public static void show(Context con, CharSequence text) {
        if (con != null) {
            showTextShort(text);
        }
    }

    public static void showShort(CharSequence text) {
        showTextShort(text);
    }

    public static void showToast(CharSequence text) {
        showTextShort(text);
    }

    public static void showToastShort(CharSequence text) {
        showTextShort(text);
    }

    public static void showMessage(CharSequence text) {
        showTextShort(text);
    }

    public static void showGlobal(CharSequence text) {
        showTextShort(text);
    }

    public static void showLong(CharSequence text) {
        // Long-duration variant routed through showTextLong, so enabled applies.
        showTextLong(text);
    }

    public static void showTextCenter(CharSequence text) {
        if (enabled) {
            Toast toast = Toast.makeText(MsApplication.getInstance(), text, Toast.LENGTH_SHORT);
            // Centres the toast with zero x and y offsets instead of the default position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
