/*
 * Plain stand-in for the OpenInstall SDK internals (io.openinstall.sdk, vendor jar, not served)
 * called by src/main/java/com/fm/openinstall/OpenInstall.java under the SDK's shrunk names.
 * Here: the requests to OpenInstall's server. The stand-in has no server: install queries answer
 * with empty parameters, wake-up links answer with the link's own query, reports are only logged,
 * and there is never an update package.
 */
package io.openinstall.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpListener;
import com.fm.openinstall.listener.GetUpdateApkListener;
import com.fm.openinstall.model.AppData;

import java.lang.ref.WeakReference;

public final class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }

    /**
     * Starts the SDK once per process.
     */
    public void a(WeakReference<Activity> activityRef, long initStart) {
        if (bv.a) {
            bv.a("init at " + initStart);
        }
    }

    /** Registration report. */
    public void b() {
        if (bv.a) {
            bv.a("reportRegister");
        }
    }

    public void a(String pointId, long pointValue) {
        if (bv.a) {
            bv.a("reportEffectPoint " + pointId + " = " + pointValue);
        }
    }

    public void a(boolean canRetry, int timeoutSecond, final AppInstallListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInstallFinish(new AppData("", ""), null);
            }
        });
    }

    public void a(Intent intent, final AppWakeUpListener listener) {
        Uri data = intent.getData();
        final AppData appData = new AppData(data == null ? "" : nonNull(data.getQueryParameter("channelCode")),
                data == null ? "" : nonNull(data.getQuery()));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onWakeUpFinish(appData, null);
            }
        });
    }

    /** A launch from an app store: no wake-up parameters. */
    public void a(final AppWakeUpListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onWakeUpFinish(new AppData("", ""), null);
            }
        });
    }

    public void a(final GetUpdateApkListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetFinish(null);
            }
        });
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
