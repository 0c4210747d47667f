/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). The served SDK (alipaysdk-android)
 * cannot run here: without the Alipay app it opens its H5PayActivity and waits on a lock until that
 * screen closes (under Robolectric the screen never runs, so the paying thread hangs), after
 * network calls to Alipay. The stand-in answers at once that the payment was not made (6001, as
 * when the user leaves the cashier); only a test's own call to answerNextPay may make it paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String NOT_PAID = "6001";
    public static final String PAID = "9000";

    private static String nextStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test entry: the resultStatus of the next payV2 call only (e.g. PAID). */
    public static synchronized void answerNextPay(String resultStatus) {
        nextStatus = resultStatus;
    }

    private static synchronized String takeStatus() {
        String status = nextStatus != null ? nextStatus : NOT_PAID;
        nextStatus = null;
        return status;
    }

    /** Pays the order; the map holds resultStatus, result and memo as the SDK gives them. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = takeStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", PAID.equals(status) ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}" : "");
        result.put("memo", PAID.equals(status) ? "" : "用户中途取消");
        return result;
    }
}
