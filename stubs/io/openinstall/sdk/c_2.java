/*
 * Plain stand-in for the OpenInstall SDK internals (io.openinstall.sdk, vendor jar, not served)
 * called by src/main/java/com/fm/openinstall/OpenInstall.java under the SDK's shrunk names.
 * Here: the settings init stores (context, app key, configuration, switches, track data, and the
 * runnable to run after a permission-deferred init).
 */
package io.openinstall.sdk;

import android.content.ClipData;
import android.content.Context;

import com.fm.openinstall.Configuration;

public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    private volatile Context context;
    private volatile String appKey;
    private volatile Configuration configuration;
    private volatile boolean clipBoardEnabled = true;
    private volatile boolean serialEnabled = true;
    private volatile boolean encrypt;
    private volatile Runnable afterInit;
    private volatile ClipData trackData;

    private c_2() {
    }

    public static c_2 a() {
        return INSTANCE;
    }

    public void a(Context context) {
        this.context = context;
    }

    public void a(String appKey) {
        this.appKey = appKey;
    }

    public void a(Configuration configuration) {
        this.configuration = configuration;
    }

    public void a(boolean clipBoardEnabled) {
        this.clipBoardEnabled = clipBoardEnabled;
    }

    public void b(boolean serialEnabled) {
        this.serialEnabled = serialEnabled;
    }

    public void c(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void a(Runnable afterInit) {
        this.afterInit = afterInit;
    }

    public void a(ClipData trackData) {
        this.trackData = trackData;
    }

    public Context b() {
        return context;
    }

    public String c() {
        return appKey;
    }

    public Configuration d() {
        return configuration;
    }

    public Runnable j() {
        return afterInit;
    }
}
