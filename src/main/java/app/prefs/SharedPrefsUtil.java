/*
 * Keeps single values in one private SharedPreferences file, choosing the typed setter or getter
 * from the runtime class of the value or default passed in. Every method reopens the same file by
 * name, so writes from put, remove and clearAll are seen by get, contains and getAll. Writes use
 * apply, so reads see them at once while disk saving happens in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPrefsUtil {
    /**
     * Every method calls this, so changing the name moves all reads and writes to another file and
     * strands the old values.
     */
    private static String getPrefsName(){
        return "fojing_sp";
    }



    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is saved as its toString text, so a Double 1.5 comes back only as the
            // String "1.5"; a null object also lands here and throws NullPointerException.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * The default's class picks the getter, so reading an Integer-stored key with a String default
     * throws ClassCastException, while a null or other-typed default returns null.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        return sp.getAll();
    }

    public static void clearAll(Context context){
        SharedPreferences sp = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }
}
