/*
 * Stand-in for the Aliyun real-person face verification SDK (com.aliyun.aliyunface), a vendor AAR
 * that scans a face with the camera against Aliyun servers. No camera or server here: verify
 * answers with a failure code (1001) unless a test sets another answer with
 * ZIMFacade.setVerifyAnswer(code). Only the members the app calls.
 */
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    /** The SDK's code for a verification that could not run (system error). */
    public static final int CODE_SYSTEM_ERROR = 1001;
    public static final int CODE_SUCCESS = 1000;

    private static boolean installed;
    private static int verifyAnswer = CODE_SYSTEM_ERROR;

    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static void install(Context context) {
        installed = true;
    }

    /** What the face service holds for each certifyId scanned (the backend asks it for the result). */
    private static final java.util.Map<String, Integer> SCANS = new java.util.concurrent.ConcurrentHashMap<>();

    /** The code the scan of a certifyId ended with, or null if it was never scanned. */
    public static Integer resultOf(String certifyId) {
        return SCANS.get(certifyId);
    }

    /** Test entry: the code the next verifications answer with (what the face scan would give). */
    public static void setVerifyAnswer(int code) {
        verifyAnswer = code;
    }

    /** Device description the server needs to issue a certifyId. */
    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
            String version = "";
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException ignore) {
            }
            meta.put("appVersion", version);
        } catch (JSONException ignore) {
        }
        return meta.toString();
    }

    /** Runs the face scan for certifyId; the answer arrives on the main thread. */
    public void verify(String certifyId, boolean useMsgBox, final ZIMCallback callback) {
        final ZIMResponse response = new ZIMResponse();
        if (!installed || certifyId == null || certifyId.isEmpty()) {
            response.code = CODE_SYSTEM_ERROR;
            response.reason = installed ? "no certifyId" : "not installed";
        } else {
            response.code = verifyAnswer;
            response.reason = verifyAnswer == CODE_SUCCESS ? "" : "no face scan available";
        }
        response.msg = response.reason;
        if (certifyId != null) {
            SCANS.put(certifyId, response.code);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.response(response);
            }
        });
    }
}
