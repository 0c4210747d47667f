/*
 * Parses a JSON response body and, when it has an httpApiPrefix that differs from
 * MsApplication.baseUrl, stores that prefix under url_formal_app and in MsApplication.lastOpenId.
 * Before storing, the prefix's trailing slash is made to match baseUrl's. Any read or parse
 * failure is printed and nothing is stored.
 */
package com.jalvelor.fentian.ui.mine.activity;

import app.rx.observer.LoadingSubscriber;
import app.util.LogUtils2;

import com.jalvelor.fentian.app.MsApplication;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DomainConfigSubscriber extends LoadingSubscriber<ResponseBody> {
    public final LoginActivity loginActivity;

    public DomainConfigSubscriber(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // OkHttp response bodies can be read only once, so the text is kept in a local and
            // reused for logging and parsing.
            String string = responseBody.string();
            LogUtils2.debug("LoginActivity", "string = " + string);
            JSONObject jSONObject = new JSONObject(string);
            if (jSONObject.has("httpApiPrefix")) {
                String string2 = jSONObject.getString("httpApiPrefix");
                LogUtils2.debug("LoginActivity", "domainUrl = " + MsApplication.lastOpenId);
                LogUtils2.debug("LoginActivity", "isNativeUrl = " + MsApplication.getPreferenceHelper().getBoolean("isNativeUrl", false));
                // The comparison uses the raw prefix, so a prefix that differs from baseUrl only
                // by a trailing slash still gets stored.
                if (!MsApplication.baseUrl.equals(string2)) {
                    // If baseUrl ends with "/" and the prefix "p" does not, "p/" is stored; if
                    // baseUrl has no slash, "p/" becomes "p".
                    if (MsApplication.baseUrl.endsWith("/")) {
                        if (!string2.endsWith("/")) {
                            string2 = string2 + "/";
                        }
                    } else if (string2.endsWith("/")) {
                        string2 = string2.substring(0, string2.length() - 1);
                    }
                    MsApplication.getPreferenceHelper().putString("url_formal_app", string2);
                    MsApplication.lastOpenId = string2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
