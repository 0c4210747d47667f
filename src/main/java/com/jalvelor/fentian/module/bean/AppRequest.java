package com.jalvelor.fentian.module.bean;

import com.google.gson.Gson;

/**
 * Plain form of a request sent through RequestUtils.buildRequestBody: the path and the JSON body
 * travel together in one JSON object, which is then encrypted as a whole.
 */
public class AppRequest {
    public String url;
    public String body;

    public AppRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }

    /**
     * Returns the JSON text of the wrapped request.
     */
    public static String postBody(String url, String body) {
        return new Gson().toJson(new AppRequest(url, body));
    }
}
