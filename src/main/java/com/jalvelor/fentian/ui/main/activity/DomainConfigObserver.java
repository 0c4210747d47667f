/*
 * Handles the reply to a domain-configuration request for WelcomeActivity. If the JSON body has
 * httpApiPrefix and it differs from MsApplication.baseUrl, the prefix is given the same
 * trailing-slash form as baseUrl, saved under url_formal_app and kept in MsApplication.lastOpenId.
 * On success, on a parse failure or on an API error, control goes back to the activity through
 * continueAfterDomainCheck, so startup always moves on to the welcome-init request.
 */
package com.jalvelor.fentian.ui.main.activity;

import app.rx.observer.LoadingSubscriber;
import app.util.LogUtils2;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.http.exception.ApiException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DomainConfigObserver extends LoadingSubscriber<ResponseBody> {

    public final WelcomeActivity activity;

    public DomainConfigObserver(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        try {
            // string() reads the body once. Any failure here or in the JSON parse falls to the
            // catch, which still resumes startup.
            String string = responseBody.string();
            LogUtils2.log(WelcomeActivity.TAG, "string = " + string);

            JSONObject jsonObject = new JSONObject(string);
            if (jsonObject.has("httpApiPrefix")) {
                String domainUrl = jsonObject.getString("httpApiPrefix");
                LogUtils2.log(WelcomeActivity.TAG, "domainUrl = " + MsApplication.lastOpenId);
                LogUtils2.log(WelcomeActivity.TAG, "isNativeUrl = " + MsApplication.getPreferenceHelper().getBoolean("isNativeUrl", false));

                // 使返回的域名与当前地址的结尾斜杠保持一致
                if (!MsApplication.baseUrl.equals(domainUrl)) {
                    // Example: if baseUrl ends in "/" and the prefix is "x", the result is "x/".
                    // If baseUrl has no slash and the prefix is "x/", the result is "x". At most
                    // one slash is added or removed.
                    if (MsApplication.baseUrl.endsWith("/")) {
                        if (!domainUrl.endsWith("/")) {
                            domainUrl += "/";
                        }
                    } else {
                        if (domainUrl.endsWith("/")) {
                            domainUrl = domainUrl.substring(0, domainUrl.length() - 1);
                        }
                    }
                    MsApplication.getPreferenceHelper().putString("url_formal_app", domainUrl);
                    MsApplication.lastOpenId = domainUrl;
                }
            }
            WelcomeActivity.continueAfterDomainCheck(activity);
        } catch (Exception e) {
            e.printStackTrace();
            WelcomeActivity.continueAfterDomainCheck(activity);
        }
    }


    @Override
    public void onError(ApiException apiException) {
        super.onError(apiException);
        WelcomeActivity.continueAfterDomainCheck(activity);
    }
}
