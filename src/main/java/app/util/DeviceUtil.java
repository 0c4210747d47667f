/*
 * Static helpers that resolve everything through the application instance: the app version name,
 * resource lookups, sp, dp and px conversions from the display metrics, window and status bar
 * tweaks, and a heap headroom estimate in megabytes.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;

public class DeviceUtil {

    /**
     * Returns an empty string when the package lookup fails.
     */
    public static String getVersionName() {
        String versionName = "";
        PackageManager manager = getContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName2(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static Context getContext() {
        return MsApplication.getInstance();
    }

    public static String getPackageName2() {
        return getContext().getPackageName();
    }

    public static Resources getResources2() {
        return getContext().getResources();
    }

    public static String getString2(int resId) {
        return getResources2().getString(resId);
    }

    public static String[] getStringArray2(int resId) {
        return getResources2().getStringArray(resId);
    }

    public static int getColor2(int resId) {
        return getResources2().getColor(resId);
    }

    /**
     * true shows every view; false hides them with GONE (no layout space). A null entry throws.
     */
    public static void setViewsVisible(boolean visible, View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static int spToPx(float fontSpValue) {
        final float fontScale = getResources2().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel; 14 sp at scaledDensity 2.75
        // gives 38.5 plus 0.5, so 39.
        return (int) (fontSpValue * fontScale + 0.5f);
    }

    public static int pxToSp(float pxValue) {
        float fontScale = getResources2().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static float dpToPx(float dipValue) {
        float scale = getResources2().getDisplayMetrics().density;
        // Unlike spToPx this keeps the float and does not truncate, so 10 dp at density 2 returns
        // 20.5.
        return dipValue * scale + 0.5f;
    }

    public static float pxToDp(int pxValue) {
        float scale = getResources2().getDisplayMetrics().density;
        // Rounded through an int and then widened, so 45 px at density 2 returns 23.0.
        return (int) (pxValue / scale + 0.5f);
    }

    public static float getScreenWidth() {
        return getResources2().getDisplayMetrics().widthPixels;
    }

    public static void setFullScreen(Activity activity) {
        // Android requires requestWindowFeature before the activity's content is set, otherwise it
        // throws.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when no such system dimen exists, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public static void setLightStatusBar(Activity activity, boolean isLight) {
        // Acts only above API 23; the light branch replaces all decor flags with LIGHT_STATUS_BAR
        // and paints the bar white, while View.VISIBLE is 0 and so clears every flag.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            if (isLight) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                StatusBarUtils.setStatusBarColor(activity, getColor2(R.color.normal_white));
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
            }
        }
    }

    public static float getDensityDpi() {
        return getResources2().getDisplayMetrics().densityDpi;
    }

    /**
     * 获取app 剩余内存
     * 
     * @return 兆
     */
    public static long getAvailableMemory() {
        // 当前分配的总内存
        final long totalMemory = java.lang.Runtime.getRuntime().totalMemory() / 1024 / 1024;
        // 剩余内存
        final long freeMemory = java.lang.Runtime.getRuntime().freeMemory() / 1024 / 1024;
        // 最大分配内存
        final long maxMemory = java.lang.Runtime.getRuntime().maxMemory() / 1024 / 1024;

        // Each figure is truncated to whole megabytes before subtracting; with max 512, total 100
        // and free 30 the result is 512 - 70 = 442.
        return (maxMemory - (totalMemory - freeMemory));
    }

}
