/*
 * Static facade that checks the init input, hands settings to the c_2 holder and starts the b_2
 * work once. It then gates every reporting, install and wake-up call on that start. The volatile
 * flag a records whether the start has run. Before init, each query returns quietly, returns
 * false, or calls back with null or an error, depending on the method. Wake-up calls sort the
 * Intent with two private matchers: a VIEW link whose host ends with an av.c() entry, or a
 * launcher start whose referrer host is one of five bu values. The deprecated permission path
 * caches its arguments with c_2 and finishes init when onRequestPermissionsResult sees request
 * code 987.
 */
package com.fm.openinstall;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppInstallRetryAdapter;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.listener.GetUpdateApkListener;

import io.openinstall.sdk.av;
import io.openinstall.sdk.b_2;
import io.openinstall.sdk.bu;
import io.openinstall.sdk.bv;
import io.openinstall.sdk.bw;
import io.openinstall.sdk.bx;
import io.openinstall.sdk.c_2;

import java.lang.ref.WeakReference;

public final class OpenInstall {

    private OpenInstall() { }

    /**
     * 初始化
     *
     * @param context 应用上下文
     */
    public static void init(@NonNull Context context) {
        init(context, Configuration.getDefault());
    }

    /**
     * 初始化
     *
     * @param context       应用上下文
     * @param configuration 配置信息
     */
    public static void init(@NonNull Context context, @Nullable Configuration configuration) {
        // The AppKey comes from bw.a(context). A null or empty result throws before any state is
        // touched, with a message pointing at AndroidManifest.xml.
        String appKey = bw.a(context);
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("请在AndroidManifest.xml中配置OpenInstall提供的AppKey");
        }
        init(context, appKey, configuration);
    }

    /**
     * 初始化
     *
     * @param context 应用上下文
     * @param appKey  应用标识
     */
    public static void init(@NonNull Context context, @NonNull String appKey) {
        init(context, appKey, Configuration.getDefault());
    }

    /**
     * 初始化
     *
     * @param context       应用上下文
     * @param appKey        应用标识
     * @param configuration 配置信息
     */
    public static void init(@NonNull Context context, @NonNull String appKey, @Nullable Configuration configuration) {
        // Taken before validation, so the start time handed to b_2 covers the whole call,
        // including the c_2 setup below.
        long initStart = System.currentTimeMillis();

        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }

        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("请前往OpenInstall控制台的 “Android集成” -> “Android应用配置” 中获取AppKey");
        }

        if (bv.a) {
            bv.a("SDK Version : " + OpenInstall.getVersion());
        }

        // Settings go to c_2 on every call, even after the first. A repeated init replaces the
        // context, key and configuration while the one-time start below is skipped. c_2 receives
        // the application context here, not a passed Activity.
        c_2.a().a(context.getApplicationContext());
        c_2.a().a(appKey);
        c_2.a().a(configuration);

        // An Activity passed as context reaches b_2 only through a WeakReference, so it is not
        // kept alive by that reference. Any other context gives null.
        WeakReference<Activity> activityRef = null;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activityRef = new WeakReference<>(activity);
        }

        // The lock makes the check-and-set of a atomic, so two threads calling init together start
        // b_2 once. Nothing in this class resets a, so the start never runs again.
        synchronized (OpenInstall.class) {
            if (!a) {
                b_2.a().a(activityRef, initStart);
                a = true;
            }
        }
    }

    /**
     * Shared debug switch: every logging branch in this class checks bv.a first, so with false
     * nothing here is logged.
     */
    public static void setDebug(boolean debug) {
        bv.a = debug;
    }

    @Deprecated
    public static void serialEnabled(boolean enabled) {
        c_2.a().b(enabled);
    }

    public static void clipBoardEnabled(boolean enabled) {
        c_2.a().a(enabled);
    }

    @Deprecated
    public static void setEncrypt(boolean encrypt) {
        if (bv.a) bv.b("setEncrypt(boolean encrypt)接口已移除");
        // Despite the removal message, the value is still forwarded to c_2.
        c_2.a().c(encrypt);
    }

    @Deprecated
    public static void initWithPermission(@NonNull Activity activity, @Nullable Configuration configuration) {
        initWithPermission(activity, configuration, null);
    }

    @Deprecated
    public static void initWithPermission(@NonNull Activity activity, @Nullable Configuration configuration, @NonNull Runnable toRunAfterInit) {
        if (bv.a) bv.b("initWithPermission 方法在后续版本中将被移除，请自行进行权限申请");
        // When bx.a(activity) is false, the phone-state permission is requested with code 987. The
        // application context, callback and configuration are handed to c_2 so
        // onRequestPermissionsResult can finish init later. Otherwise init runs at once through
        // a(...).
        if (!bx.a(activity)) {
            bx.a(activity, new String[]{"android.permission.READ_PHONE_STATE"}, 987);

            c_2.a().a(activity.getApplicationContext());
            c_2.a().a(toRunAfterInit);
            c_2.a().a(configuration);
        } else {
            a(activity.getApplicationContext(), configuration, toRunAfterInit);
        }
    }

    public static void setTrackData(@Nullable ClipData clipData) {
        // The second call is the same one clipBoardEnabled(false) makes, so supplying ClipData
        // also sets that flag to false.
        c_2.a().a(clipData);
        c_2.a().a(false);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reads back what initWithPermission cached. Results with other request codes, or with no
        // cached context, are ignored.
        Context cacheContext = c_2.a().b();
        Configuration configuration = c_2.a().d();
        Runnable runnable = c_2.a().j();
        // 权限请求返回后，用缓存的参数完成初始化
        if (cacheContext != null && requestCode == 987) {
            a(cacheContext, configuration, runnable);
        }
    }

    private static void a(@NonNull Context context, @Nullable Configuration configuration, Runnable runnable) {
        // Goes through the manifest-key overload, so a missing AppKey throws before the callback
        // runs. The callback runs on the calling thread and is then cleared in c_2.
        init(context, configuration);
        if (runnable != null) {
            runnable.run();
            c_2.a().a((Runnable) null);
        }
    }

    /**
     * 上报注册
     *
     * 例如：
     * <pre>
     * {@code
     * OpenInstall.reportRegister();
     * }
     * </pre>
     */
    public static void reportRegister() {
        // Before init this does nothing; the guard only logs when debug is on.
        if (!a()) {
            return;
        }

        b_2.a().b();
    }

    /**
     * 上报特定事件的数值
     *
     * 例如：
     * <pre>
     * {@code
     * OpenInstall.reportEffectPoint("order", 1);
     * }
     * </pre>
     * @param pointId 自定义的事件ID
     * @param pointValue 事件的数值
     */
    public static void reportEffectPoint(@NonNull String pointId, long pointValue) {
        if (!a()) {
            return;
        }

        b_2.a().a(pointId, pointValue);
    }

    /**
     * 获取安装参数
     *
     * @param getInstallCanRetryListener 参数返回监听
     */
    public static void getInstall( @NonNull AppInstallListener getInstallCanRetryListener) {
        // Default timeout is 10 seconds.
        getInstall(getInstallCanRetryListener, 10);
    }

    /**
     * 获取安装参数
     *
     * @param getInstallCanRetryListener 参数返回监听
     * @param timeoutSecond 超时时间
     */
    public static void getInstall( @NonNull AppInstallListener getInstallCanRetryListener, int timeoutSecond) {
        // Before init the listener is called at once with two nulls, unlike getInstallCanRetry,
        // which passes error -4.
        if (!a()) {
            getInstallCanRetryListener.onInstallFinish(null, null);
            return;
        }

        // A value under 5, for example 3, only triggers a debug warning; the timeout is still
        // passed on unchanged.
        if (bv.a && timeoutSecond < 5) {
            bv.b("getInstall设置超时时间过小，易造成数据获取失败，请增大超时时间或调整调用时机");
        }

        // false marks the non-retry request; getInstallCanRetry passes true to the same b_2
        // method.
        b_2.a().a(false, timeoutSecond, getInstallCanRetryListener);
    }

    /**
     * 获取安装参数，未初始化时回调错误
     *
     * @param installRetryAdapter 参数返回监听
     * @param timeoutSecond 超时时间
     */
    public static void getInstallCanRetry( @NonNull AppInstallRetryAdapter installRetryAdapter, int timeoutSecond) {
        if (!a()) {
            installRetryAdapter.onInstallFinish(null, new com.fm.openinstall.model.Error(-4, "未调用初始化"));
            return;
        }

        b_2.a().a(true, timeoutSecond, installRetryAdapter);
    }

    /**
     * 获取唤醒参数，未初始化或 intent 不匹配时也会回调错误
     * @param intent 唤醒的intent
     * @param wakeUpAdapter 唤醒监听回调
     */
    public static void getWakeUpAlwaysCallback(@Nullable Intent intent, @NonNull AppWakeUpListener wakeUpAdapter) {
        // On both rejection paths the listener gets an error immediately: -8 for a missing init,
        // -7 when a(intent) rejects the intent.
        if (!a()) {
            wakeUpAdapter.onWakeUpFinish(null, new com.fm.openinstall.model.Error(-8, "未初始化"));
            return;
        }

        if (a(intent)) {
            //如果是OpenInstall唤醒，始终回调
            b_2.a().a(intent, wakeUpAdapter);
            return;
        }

        wakeUpAdapter.onWakeUpFinish(null, new com.fm.openinstall.model.Error(-7, "data 不匹配"));
    }

    /**
     * 获取唤醒参数，intent 不匹配时返回 false
     * @param intent 唤醒的intent
     * @param wakeUpAdapter 唤醒监听回调
     */
    public static boolean getWakeUp(@Nullable Intent intent, @NonNull AppWakeUpListener wakeUpAdapter) {
        // Unlike the AlwaysCallback variant, a false return here means the listener was not called
        // at all.
        if (!a()) {
            return false;
        }

        if (a(intent)) {
            //通过OpenInstall的URL Scheme唤起应用，获取唤醒参数
            b_2.a().a(intent, wakeUpAdapter);
            return true;
        }

        return false;
    }

    /**
     * 获取唤醒参数，同时判断是否从应用宝等应用商店启动
     * @param activity 启动的activity
     * @param intent 唤醒的intent
     * @param wakeUpAdapter 唤醒监听回调
    */
    public static boolean getWakeUpYYB(@NonNull Activity activity, @Nullable Intent intent, @NonNull AppWakeUpListener wakeUpAdapter) {
        if (!a()) {
            return false;
        }

        if (a(intent)) {
            //通过OpenInstall的URL Scheme唤起应用，获取唤醒参数
            b_2.a().a(intent, wakeUpAdapter);
            return true;
        }

        // The two matchers never both accept one intent: the link check needs ACTION_VIEW and the
        // store check needs ACTION_MAIN.
        if (a(activity, intent)) {
            //从应用宝等应用商店启动应用
            b_2.a().a(wakeUpAdapter);
            return true;
        }

        return false;
    }

    /**
     * 获取唤醒参数，同时判断是否从应用宝等应用商店启动，未初始化或不匹配时也会回调错误
     * @param activity 启动的activity
     * @param intent 唤醒的intent
     * @param wakeUpAdapter 唤醒监听回调
     */
    public static void getWakeUpYYBAlwaysCallback(@NonNull Activity activity, @Nullable Intent intent, @NonNull AppWakeUpListener wakeUpAdapter) {
        if (!a()) {
            wakeUpAdapter.onWakeUpFinish(null, new com.fm.openinstall.model.Error(-8, "未初始化"));
            return;
        }

        if (a(intent)) {
            //通过OpenInstall的URL Scheme唤起应用，获取唤醒参数
            b_2.a().a(intent, wakeUpAdapter);
            return;
        }

        if (a(activity, intent)) {
            //从应用宝等应用商店启动应用
            b_2.a().a(wakeUpAdapter);
            return;
        }

        wakeUpAdapter.onWakeUpFinish(null, new com.fm.openinstall.model.Error(-7, "data 不匹配"));
    }

    @Deprecated
    public static void getUpdateApk(@NonNull GetUpdateApkListener getUpdateApkListener) {
        // Before init the listener receives null.
        if (!a()) {
            getUpdateApkListener.onGetFinish(null);
            return;
        }
        b_2.a().a(getUpdateApkListener);
    }

    @NonNull
    public static String getVersion() {
        // Fixed string, also written to the debug log at the start of init.
        return "2.6.4";
    }

    /**
     * Guard used by every public query; it logs only when bv.a is on.
     */
    private static boolean a() {
        if (!a) {
            if (bv.a) bv.c("请先调用 init(Context) 初始化");
            return false;
        }
        return true;
    }

    /**
     * Written once under the class lock in init and read without the lock by a(). volatile makes
     * the write visible to other threads.
     */
    private static volatile boolean a;

    private static boolean a(@NonNull Activity activity, @Nullable Intent intent) {
        // A null intent, empty action or null categories give false before the checks below
        // dereference them.
        if (intent == null || TextUtils.isEmpty(intent.getAction()) || intent.getCategories() == null) {
            return false;
        }

        if (!(intent.getAction().equals(Intent.ACTION_MAIN) && intent.getCategories().contains(Intent.CATEGORY_LAUNCHER))) {
            return false;
        }

        // Activity.getReferrer exists from API 22, so on older devices a launcher start is never
        // treated as a store launch. A missing referrer or host gives false; otherwise the host is
        // compared case-insensitively with the five bu values.
        if (Build.VERSION.SDK_INT >= 22) {
            boolean appStoreLaunch = false;
            Uri referrer = activity.getReferrer();
            if (referrer == null) {
                return false;
            }
            String host = referrer.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            if (host.equalsIgnoreCase(bu.n) || host.equalsIgnoreCase(bu.o)) {
                appStoreLaunch = true;
            }
            if (host.equalsIgnoreCase(bu.p) || host.equalsIgnoreCase(bu.q) || host.equalsIgnoreCase(bu.r)) {
                appStoreLaunch = true;
            }
            return appStoreLaunch;
        }

        return false;
    }

    private static boolean a(@Nullable Intent intent) {
        // Only a VIEW intent whose data Uri has a non-empty host can match. av.c() is a
        // '|'-separated list, and the host matches if it ends with any entry. A subdomain of a
        // listed host therefore also matches.
        if (intent != null && intent.getData() != null && intent.getAction() != null) {
            Uri data = intent.getData();
            String action = intent.getAction();
            if (!TextUtils.isEmpty(data.getHost()) && action.equals(Intent.ACTION_VIEW)) {
                String[] scHosts = av.c().split("\\|");
                for (String scHost : scHosts) {
                    if (data.getHost().endsWith(scHost)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
