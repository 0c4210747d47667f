package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import com.jalvelor.fentian.ui.order.activity.RechargeActivity;

import java.io.File;
import java.util.UUID;

/**
 * Device and app helpers: screen metrics, keyboard, device and version facts, network type,
 * bitmaps of views and screens, file names for cached downloads, the recharge screen, the
 * notification and signature checks.
 */
public final class SystemUtils {

    private static final String TAG = "SystemUtils";

    /**
     * Codes that ExceptionHandler and the subscribers give to failures on the client side
     * (unknown 1000, parse 1001, connection 1002, HTTP 1003, unclassified 123).
     */
    private static final int CODE_UNCLASSIFIED = 123;
    private static final int CODE_CLIENT_FIRST = 1000;
    private static final int CODE_CLIENT_LAST = 1003;

    /**
     * Manifest meta-data holding the SHA-1 fingerprint (hex, colons optional) of the release
     * signing certificate that checkSignature compares with.
     */
    private static final String META_SIGNATURE = "app_signature";

    private SystemUtils() {
    }

    // ---- screen ----

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics metrics() {
        return DeviceUtil.getContext().getResources().getDisplayMetrics();
    }

    // ---- keyboard ----

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ---- device and app ----

    /**
     * A stable id of this installation: the system's ANDROID_ID, or, where there is none, a
     * random id made once and kept in the settings.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(SpUtils.PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString("device_uuid", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_uuid", id).apply();
        }
        return id;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * Maker, model and Android release of the device, for logs sent to support.
     */
    public static String getSystemInfo() {
        return " brand: " + Build.MANUFACTURER + " model: " + Build.MODEL
                + " android: " + Build.VERSION.RELEASE + " sdk: " + Build.VERSION.SDK_INT;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = ownPackageInfo(context, 0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = ownPackageInfo(context, 0);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * A String meta-data value of the application in the manifest, or null.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || !info.metaData.containsKey(key)) {
                return null;
            }
            Object value = info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The package facts of an APK file (version, package name, signatures), or null when the
     * file is not a readable APK.
     */
    @SuppressWarnings("deprecation")
    public static PackageInfo getApkPackageInfo(String apkPath, Context context) {
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
    }

    /**
     * Asks the system to uninstall the package (the user confirms).
     */
    public static void uninstallApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        startActivity(context, intent);
    }

    /**
     * Whether the app is signed with the certificate named in the manifest meta-data
     * "app_signature" (its SHA-1 fingerprint). A build that names no certificate fails the check.
     */
    @SuppressWarnings("deprecation")
    public static boolean checkSignature(Context context) {
        String expected = getMetaDataString(context, META_SIGNATURE);
        if (TextUtils.isEmpty(expected)) {
            LogUtils2.d(TAG, "no signing certificate configured, signature check fails");
            return false;
        }
        String wanted = expected.replace(":", "").trim();
        PackageInfo info = ownPackageInfo(context, PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return false;
        }
        for (Signature signature : info.signatures) {
            if (wanted.equalsIgnoreCase(sha1(signature.toByteArray()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wipes all of the app's data (settings, databases, files); the system then stops the app.
     */
    public static void clearAppData(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.clearApplicationUserData();
        }
    }

    /**
     * The app's cache folder for pictures it hands to the camera and cropper: the external
     * cache where there is one, else the internal cache.
     */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * "wifi", "5g", "4g", "3g", "2g" or "none", as the requests report it in x-network.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "4g";
        }
    }

    /**
     * When the app may not post notifications, offers to open its notification settings (or
     * opens them at once when openSettings is true).
     */
    public static void checkNotificationPermission(final Context context, boolean openSettings) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        if (openSettings || !(context instanceof Activity)) {
            openNotificationSettings(context);
            return;
        }
        DialogUtils.showCustomDialogTwoButtons(context, "通知权限未开启，将收不到消息和来电提醒，是否去开启？",
                "去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openNotificationSettings(context);
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        startActivity(context, intent);
    }

    // ---- answers ----

    /**
     * Whether an ApiException code stands for a failure on the client side (no connection,
     * timeout, unreadable answer, HTTP status) rather than a refusal by the server, such as
     * 5001 (balance too low). Its message was already shown; no further dialog is needed.
     */
    public static boolean isErrorCode(int code) {
        return code == CODE_UNCLASSIFIED
                || (code >= CODE_CLIENT_FIRST && code <= CODE_CLIENT_LAST)
                || (code >= 100 && code <= 599);
    }

    /**
     * Opens the recharge screen (the balance-too-low answers lead here).
     */
    public static void openRecharge(Context context) {
        startActivity(context, new Intent(context, RechargeActivity.class));
    }

    public static void toRecharge(Context context) {
        openRecharge(context);
    }

    // ---- names of cached downloads ----

    public static String md5(String text) {
        return Md5Utils.md5(text);
    }

    /**
     * The MD5 of the URL, the name a download is stored under.
     */
    public static String getMd5Name(String url) {
        return Md5Utils.md5(url);
    }

    /**
     * A file name for a URL's download: the MD5 of the URL followed by the URL's extension.
     */
    public static String urlToFileName(String url) {
        String name = getUrlFileName(url);
        int dot = name.lastIndexOf('.');
        return Md5Utils.md5(url) + (dot >= 0 ? name.substring(dot) : "");
    }

    /**
     * The last path segment of a URL, without query or fragment.
     */
    public static String getUrlFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    // ---- bitmaps ----

    public static Bitmap viewToBitmap(View view) {
        return BitmapUtils.viewToBitmap(view);
    }

    public static Bitmap getViewBitmap(View view) {
        return BitmapUtils.viewToBitmap(view);
    }

    /**
     * The activity's window content as drawn now, without the status bar.
     */
    public static Bitmap takeScreenShot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return null;
        }
        Bitmap full = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(full));
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int top = Math.max(0, Math.min(frame.top, full.getHeight() - 1));
        Bitmap shot = Bitmap.createBitmap(full, 0, top, full.getWidth(), full.getHeight() - top);
        if (shot != full) {
            full.recycle();
        }
        return shot;
    }

    /**
     * A picture with the overlay drawn over its top, scaled to the picture's width (a call
     * snapshot with the call's info bar, for a report). Returns the picture alone when there is
     * no overlay.
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap overlay) {
        if (background == null) {
            return overlay;
        }
        Bitmap merged = background.copy(Bitmap.Config.ARGB_8888, true);
        if (overlay != null && overlay.getWidth() > 0) {
            Canvas canvas = new Canvas(merged);
            float scale = (float) merged.getWidth() / overlay.getWidth();
            Rect dst = new Rect(0, 0, merged.getWidth(), Math.round(overlay.getHeight() * scale));
            canvas.drawBitmap(overlay, null, dst, null);
        }
        return merged;
    }

    /**
     * Saves the picture as a JPEG named prefix + time in the folder; returns its path, or "" on
     * failure. The bitmap is recycled.
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String prefix) {
        if (bitmap == null) {
            return "";
        }
        return BitmapUtils.saveBitmap(bitmap, dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /**
     * The picture saved as a JPEG in the snapshot folder, as the image uploader reads it (a file
     * path; the chat report's screenshot), or "" when there is none.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        return saveBitmap(bitmap, FileUtils.getSnapshotDir(), "report_");
    }

    // ---- internals ----

    private static PackageInfo ownPackageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String sha1(byte[] bytes) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }
}
