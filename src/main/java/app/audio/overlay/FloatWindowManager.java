/*
 * Builds one full-width overlay window holding an AudioTopView and tracks whether it is currently
 * in the WindowManager. All state is static and shared across callers, so createTopView must run
 * first: the remove, detach and reattach methods use the view, params and WindowManager it stores.
 * The added flag mirrors whether the view is in the window, letting detach and reattach skip
 * redundant calls.
 */
package app.audio.overlay;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import app.util.LogUtils2;

import com.jalvelor.fentian.ui.trend.widget.float_view.view.AudioTopView;

public class FloatWindowManager {

    public static final String TAG = "FloatWindowManager";
    private static AudioTopView topView;
    private static WindowManager.LayoutParams layoutParams;
    private static WindowManager windowManager;
    private static boolean added;

    public static void createTopView(Context context) {
        LogUtils2.log(TAG, "构建topview");
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        WindowManager wm = getWindowManager(context);
        topView = new AudioTopView(context);
        layoutParams = params;
        //设置type
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            String packageName = context.getPackageName();
            boolean isShow = context.getPackageManager().checkPermission("android.permission.SYSTEM_ALERT_WINDOW", packageName) == PackageManager.PERMISSION_GRANTED;
            if (isShow) {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            }

        }
        //设置效果为背景透明
        params.format = PixelFormat.RGBA_8888;
        //设置flags
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //设置窗口初始停靠位置
        params.gravity = Gravity.START | Gravity.TOP;

        //获取窗口宽高
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Anchored at the top-left by the START|TOP gravity, spanning the screen width and only as
        // tall as the view's content.
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        topView.setParams(layoutParams);
        wm.addView(topView, layoutParams);
        added = true;
        LogUtils2.log(TAG, "构建完成");
    }

    private static WindowManager getWindowManager(Context context) {
        // Cached on first use, so later calls return the manager obtained from the first context
        // passed in.
        if (windowManager == null) {
            //得到WindowManager
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;

    }

    public static void removeTopView() {
        if (added) {
            // removeViewImmediate detaches synchronously; added is cleared whether or not a view
            // was present.
            windowManager.removeViewImmediate(topView);
        }
        added = false;
    }

    public static void detachTopView() {
        boolean hasAdded = false;
        // isAttachedToWindow exists only from API 19, so older devices assume the view is attached
        // and rely on the added flag alone.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            hasAdded = topView.isAttachedToWindow();
        } else {
            hasAdded = true;
        }

        if (added && hasAdded) {
            WindowManager wm = windowManager;
            if (wm != null) {
                wm.removeView(topView);
            }
            added = false;
        }
    }

    public static void reattachTopView() {
        if(!added){
            // Re-adds the same view with the params saved by createTopView.
            windowManager.addView(topView, layoutParams);
        }
        added = true;
    }


}
