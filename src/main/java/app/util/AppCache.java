package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvelor.fentian.app.MsApplication;

/**
 * Small values kept across runs (such as the WeChat id a server route carries), in a private
 * preferences file of their own.
 */
public final class AppCache {

    private static final AppCache INSTANCE = new AppCache();

    private AppCache() {
    }

    public static AppCache getInstance() {
        return INSTANCE;
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return MsApplication.getInstance().getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }
}
