/*
 * Stores the signed-in account name and token as strings in the application's SharedPreferences,
 * which it fetches from the application singleton on every call. Reads return null for a key that
 * was never written.
 */
package account.session;

import android.content.SharedPreferences;

import com.jalvelor.fentian.app.MsApplication;

public class UserSessionPrefs {
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_TOKEN = "token";

    public static SharedPreferences getPreferences() {
        final MsApplication application = MsApplication.getInstance();
        return application.getAppPreferences();
    }

    private static String readString(String key) {
        return getPreferences().getString(key, null);
    }

    public static String getAccount() {
        return readString(KEY_ACCOUNT);
    }

    public static String getToken() {
        return readString(KEY_TOKEN);
    }

    private static void writeString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // commit() writes synchronously and blocks the calling thread until the value is saved, so
        // a read right after a setter sees the new value.
        editor.commit();
    }

    public static void setAccount(String account) {
        writeString(KEY_ACCOUNT, account);
    }

    public static void setToken(String token) {
        writeString(KEY_TOKEN, token);
    }
}
