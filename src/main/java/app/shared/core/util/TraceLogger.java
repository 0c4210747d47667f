package app.shared.core.util;

import app.util.LogUtils2;

/**
 * Trace log of layout measurements; writes at DEBUG through {@link LogUtils2}.
 */
public final class TraceLogger {

    private TraceLogger() {
    }

    public static void d(String tag, String msg) {
        LogUtils2.d(tag, msg);
    }
}
