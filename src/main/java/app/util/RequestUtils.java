/*
 * Holds shared state for building network requests: a Gson created on first use, one reused header
 * map and the current language code. getHeaders refills every entry from application-level fields
 * on each call, so the map shows the latest token and network state. updateLanguage must run for
 * accept-language to follow the device locale; until then it stays at the default.
 * buildRequestBody wraps the URL and body with AppRequest.postBody and encrypts the bytes with
 * CryptoUtil.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.AppRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestUtils {

    /**
     * 语言
     */
    private static String language = "zh";
    public static boolean debugMode;
    public static boolean loggable;
    public static boolean released;
    private static Gson gson;
    private static Map<String,String> headerCache;

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static Map<String, String> getHeaders() {
        // Every call returns the same map instance, refilled in place, so a caller holding it sees
        // later updates.
        if (headerCache == null) {
            headerCache = new HashMap<>();
        }
        // A missing token or customer id is sent as an empty string rather than left out; a
        // missing channel name is sent as default.
        headerCache.put("x-access-token", TextUtils.isEmpty(MsApplication.token) ? "" : MsApplication.token);
        headerCache.put("x-access-id", TextUtils.isEmpty(MsApplication.customerId) ? "" : MsApplication.customerId);
        headerCache.put("x-device-id", MsApplication.shortDeviceId);
        headerCache.put("x-package", "com.jalvelor.fentian");
        headerCache.put("accept-language", language);
        headerCache.put("x-version-code", "141");
        headerCache.put("x-git-code", "5c6a1104");
        headerCache.put("x-ua", "android");
        headerCache.put("x-android-sdk-int", "" + Build.VERSION.SDK_INT);
        headerCache.put("x-channel", TextUtils.isEmpty(MsApplication.appChannelName) ? "default" : MsApplication.appChannelName);
        headerCache.put("x-network", MsApplication.networkType);
        headerCache.put("x-mobile", Build.BRAND + Build.MODEL);
        return headerCache;
    }

    public static void updateLanguage(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale locale;
        // From API 24 the configuration holds a locale list, and its first entry is the primary
        // locale; older versions use the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        if (locale != null) {
            String hlLanguage = locale.getLanguage();
            if (!TextUtils.isEmpty(hlLanguage)) {
                language = hlLanguage;
            }
        }
    }
    public static RequestBody buildRequestBody(String url, String body) {
        LogUtils2.log(" url  " + url);
        LogUtils2.log(" body  " + body);
        byte[] b = AppRequest.postBody(url, body).getBytes();
        // The encrypted bytes are sent with a text/plain media type.
        return RequestBody.create(MediaType.parse("text/plain"), CryptoUtil.getInstance().encrypt(b));
    }
    public static String toJson2(Object t) {
        // A null object gives an empty string rather than the JSON literal null.
        if (t == null) {
            return "";
        }
        return getGson().toJson(t);
    }
}
