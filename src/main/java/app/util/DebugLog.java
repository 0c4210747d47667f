package app.util;

/**
 * Debug log of the video-call screens and presenters (IM sends, handler messages, engine
 * errors); writes at DEBUG through {@link LogUtils2} under the given tag.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void d(String tag, String msg) {
        LogUtils2.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils2.debug(tag, msg);
    }
}
