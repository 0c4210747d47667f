package app.util;

import android.content.Context;

import app.prefs.SharedPrefsUtil;

import com.jalvelor.fentian.app.MsApplication;

/**
 * Static access to the app's settings file (see SpUtils) through the application context.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static int getInt(String key, int defValue) {
        Object value = SharedPrefsUtil.get(context(), key, defValue);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public static void putInt(String key, int value) {
        SharedPrefsUtil.put(context(), key, value);
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long under its own type; any other value as
     * its text. A null value removes the key.
     */
    public static void put(String key, Object value) {
        if (value == null) {
            SharedPrefsUtil.remove(context(), key);
        } else {
            SharedPrefsUtil.put(context(), key, value);
        }
    }

    private static Context context() {
        return MsApplication.getInstance();
    }
}
