package app.util;

import android.util.Log;

/**
 * 日志工具: static logging under one default tag, or under the tag passed as the first argument.
 * The names are synonyms by level: d/debug/log/print/logDebug/logWithTag/logTag write at DEBUG,
 * i/info/logInfo at INFO, warn at WARN, e/error/logError at ERROR, verbose at VERBOSE. Messages
 * longer than one logcat entry (about 4 KB, e.g. a full HTTP response) are written in pieces.
 */
public class LogUtils2 {

    public static final String TAG = "fentian";

    /**
     * Longest piece written as one log entry; logcat truncates longer entries.
     */
    private static final int MAX_ENTRY = 3800;

    private LogUtils2() {
    }

    public static void d(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void log(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void print(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void print(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logTag(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void verbose(String msg) {
        write(Log.VERBOSE, TAG, msg);
    }

    public static void i(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logInfo(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void warn(String msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(String msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void logError(String msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void logError(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    private static void write(int priority, String tag, String msg) {
        String text = String.valueOf(msg);
        String t = tag == null ? TAG : tag;
        if (text.length() <= MAX_ENTRY) {
            Log.println(priority, t, text);
            return;
        }
        for (int start = 0; start < text.length(); start += MAX_ENTRY) {
            Log.println(priority, t, text.substring(start, Math.min(text.length(), start + MAX_ENTRY)));
        }
    }
}
