package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (the server url, agreement accepted, location, chat and beauty settings...)
 * in the private preferences file "fojing_sp", the same file that app.prefs.SharedPrefsUtil and
 * PreferenceUtils use. Writes are applied asynchronously; reads see them at once.
 */
public class SpUtils {

    public static final String PREFS_NAME = "fojing_sp";

    private static volatile SpUtils sInstance;

    private final SharedPreferences mPrefs;

    public SpUtils(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SpUtils.class) {
                if (sInstance == null) {
                    sInstance = new SpUtils(context);
                }
            }
        }
        return sInstance;
    }

    public static SpUtils of(Context context) {
        return getInstance(context);
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }
}
