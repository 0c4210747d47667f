package com.jalvelor.fentian.widget.framework.util;

import app.util.LogUtils2;

/**
 * Debug logging of the picker and upload code; writes through {@link LogUtils2}. The one-argument
 * forms log under the default tag, the two-argument forms under the given tag; e logs at ERROR.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String msg) {
        LogUtils2.d(msg);
    }

    public static void debug(String msg) {
        LogUtils2.debug(msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils2.debug(tag, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        LogUtils2.debug(tag, msg);
    }

    public static void log(String msg) {
        LogUtils2.log(msg);
    }

    public static void log(String tag, String msg) {
        LogUtils2.log(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils2.e(tag, msg);
    }
}
