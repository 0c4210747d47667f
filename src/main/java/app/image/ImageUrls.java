/*
 * Builds resized-image URLs by appending a fixed image-processing query string to a base URL, and
 * turns null into "". Every method first checks for null or empty input and returns "" in that
 * case, so a caller never gets a bare query string with no URL in front.
 */
package app.image;

import android.text.TextUtils;

public class ImageUrls {
    public static final String TAG = "ImageLoaderHelper";

    public static String resize720Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + "?x-oss-process=image/resize,m_mfit,h_720,w_720";
    }

    public static String resize480Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + "?x-oss-process=image/resize,m_mfit,h_480,w_480";
    }

    public static String resize200Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + "?x-oss-process=image/resize,m_mfit,h_200,w_200";
    }

    public static String resize50Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + "?x-oss-process=image/resize,m_mfit,h_50,w_50";
    }
    /**
     * Appends the same 480 by 480 suffix as resize480Url, so both methods return identical
     * strings.
     */
    public static String resizeCover480Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + "?x-oss-process=image/resize,m_mfit,h_480,w_480";
    }
    /**
     * Also identical in output to resize480Url.
     */
    public static String resizeBanner480Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + "?x-oss-process=image/resize,m_mfit,h_480,w_480";
    }

    /**
     * Returns the same string as resize720Url.
     */
    public static String resizeLarge720Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + "?x-oss-process=image/resize,m_mfit,h_720,w_720";
    }

    public static String resize360Url(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url + "?x-oss-process=image/resize,m_mfit,h_360,w_360";
    }


    /**
     * 非空字符串，空则用 ""代替
     */
    public static String nullToEmptyUrl(String url) {
        // An empty input comes back as "" too, so the only value this changes is null.
        if(TextUtils.isEmpty(url)) {
            return "";
        }
        return url;
    }

    /**
     * 非空字符串，空则用 ""代替
     */
    public static String nullToEmpty(String url) {
        if(TextUtils.isEmpty(url)) {
            return "";
        }
        return url;
    }
}
