package account.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvelor.fentian.app.MsApplication;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings, kept in their own preferences: the notification switch,
 * the ring switch and the status-bar config handed to NIM. setEnabled(false) silences
 * notifications for this process whatever the switch says.
 */
public class ForegroundChecker {
    private static final String PREFS = "nim_notification";
    private static final String KEY_NOTIFICATION = "notification_toggle";
    private static final String KEY_RING = "ring_toggle";
    private static final String KEY_VIBRATE = "vibrate_toggle";

    private static boolean enabled = true;

    private static SharedPreferences prefs() {
        return MsApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isNotificationOn() {
        return enabled && getNotificationToggle();
    }

    public static boolean getNotificationToggle() {
        return prefs().getBoolean(KEY_NOTIFICATION, true);
    }

    public static void setNotificationToggle(boolean on) {
        prefs().edit().putBoolean(KEY_NOTIFICATION, on).apply();
    }

    public static void setRingToggle(boolean on) {
        prefs().edit().putBoolean(KEY_RING, on).apply();
    }

    /** A new config filled from the stored switches; never null. */
    public static StatusBarNotificationConfig getStatusConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = prefs().getBoolean(KEY_RING, true);
        config.vibrate = prefs().getBoolean(KEY_VIBRATE, true);
        return config;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        prefs().edit().putBoolean(KEY_RING, config.ring).putBoolean(KEY_VIBRATE, config.vibrate).apply();
    }
}
