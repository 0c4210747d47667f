/*
 * OkHttp interceptor that wraps outgoing requests in an encrypted envelope before passing them on.
 * It JSON-encodes a map of client and session fields read from static MsApplication fields on each
 * call, encrypts that map into a data header, and may rebase the URL onto
 * MsApplication.alternateBaseUrl. It then replaces the payload. GET query parameters become one
 * encrypted data parameter. POST form fields become one data form field. Any other POST body is
 * encrypted and sent as a JSON object under a data key.
 */
package app.di.module;

import android.os.Build;
import android.text.TextUtils;

import app.util.CryptoUtil;
import app.util.LogUtils2;

import com.jalvelor.fentian.app.MsApplication;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.ByteString;

/**
 * 加密拦截器
 */
public class EncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // An empty token or customer id is sent as an empty string rather than left out, so the
        // header JSON keeps the same keys on every request.
        Map<String, Object> headMap = new HashMap<>();
        // The timestamp is in milliseconds and stored as a number, so Gson writes it unquoted.
        headMap.put("request-time", System.currentTimeMillis());
        headMap.put("x-access-token", TextUtils.isEmpty(MsApplication.token) ? "" : MsApplication.token);
        headMap.put("x-access-id", TextUtils.isEmpty(MsApplication.customerId) ? "" : MsApplication.customerId);
        headMap.put("x-device-id", MsApplication.shortDeviceId);
        headMap.put("x-package", "com.jalvelor.fentian");
        headMap.put("x-version_name", "1.0.0");
        headMap.put("x-git-code", "5c6a1104");
        headMap.put("accept-language", "zh");
        headMap.put("x-version-code", "141");
        headMap.put("x-ua", "android");
        headMap.put("x-android-sdk-int", "" + Build.VERSION.SDK_INT);
        // Channel and network fall back to "default" and "4g" when they are unset.
        headMap.put("x-channel", TextUtils.isEmpty(MsApplication.appChannelName) ? "default" : MsApplication.appChannelName);
        headMap.put("x-network", TextUtils.isEmpty(MsApplication.networkType) ? "4g" : MsApplication.networkType);
        headMap.put("x-mobile", Build.BRAND + Build.MODEL);
        // The map is a HashMap, so key order in the encrypted JSON is not fixed.
        String headStr = CryptoUtil.gson().toJson(headMap);
        String encryptedHead = CryptoUtil.requestCodec().encrypt(headStr);
        request =
                request
                        .newBuilder()
                        .addHeader("encrypt", "true")
                        .addHeader("data", encryptedHead)
                        .build();

        // The URL stays encoded: each query name and value is decoded after the split below, so
        // a value holding "&" or "=" stays whole.
        String url = request.url().url().toString();
        // The baseUrl prefix is swapped for alternateBaseUrl, adding or dropping a slash so the
        // result has exactly one. Example: baseUrl "A" and alternate "B/" turn "A/x" into "B/x".
        // Example: baseUrl "A/" and alternate "B" turn "A/x" into "B/x".
        if (!TextUtils.isEmpty(MsApplication.alternateBaseUrl)) {
            if (MsApplication.alternateBaseUrl.endsWith("/")) {
                if (MsApplication.baseUrl.endsWith("/")) {
                    url = url.replace(MsApplication.baseUrl, MsApplication.alternateBaseUrl);
                } else {
                    url = url.replace(MsApplication.baseUrl + "/", MsApplication.alternateBaseUrl);
                }

            } else {
                if (MsApplication.baseUrl.endsWith("/")) {
                    url = url.replace(MsApplication.baseUrl, MsApplication.alternateBaseUrl + "/");
                } else {
                    url = url.replace(MsApplication.baseUrl, MsApplication.alternateBaseUrl);
                }

            }
        }
        // Requests whose URL contains app/notice are not logged.
        if (!url.contains("app/notice")) {
            // the access token is left out of the logged header
            Map<String, Object> logHeadMap = new HashMap<>(headMap);
            logHeadMap.remove("x-access-token");
            LogUtils2.debug("http header  " + CryptoUtil.gson().toJson(logHeadMap));
            LogUtils2.debug("http  url " + url);
        }
        if (request.method().equals("GET")) {
            // A GET with no "?" is only rebuilt with the possibly rebased URL, and no
            // data parameter is added.
            if (url.contains("?")) {
                //如果有参数
                String params = url.substring(url.indexOf("?") + 1);
                // data stays empty when the query is empty or no pair yields a key. For example,
                // "p?" becomes "p?data=", and "p?&" also yields no pairs.
                String data = "";
                if (!TextUtils.isEmpty(params)) {
                    //有参数 就加密
                    Map<String, String> mapParams = new HashMap<>();
                    // A repeated key keeps only its last value in the HashMap: "a=1&a=2" sends
                    // a=2.
                    String[] keyValues = params.split("&");
                    for (String keyValue : keyValues) {
                        // A pair without "=" maps to ""; a value keeps any "=" it contains.
                        String[] kv = keyValue.split("=", 2);
                        if (kv.length == 2) {
                            mapParams.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                        } else {
                            mapParams.put(URLDecoder.decode(kv[0], "UTF-8"), "");
                        }
                    }
                    if (!mapParams.isEmpty()) {
                        data =
                                CryptoUtil
                                        .requestCodec()
                                        .encryptParams(mapParams);

                    }
                }
                // Everything after the first "?" is replaced. For example, "p?a=1&b=x%20y" becomes
                // "p?data=" followed by encryptParams of {a=1, b=x y}.
                url = url.substring(0, url.indexOf("?") + 1) + "data=" + data;
            }
            request =
                    request
                            .newBuilder()
                            .url(url)
                            .build();
        } else if (request.method().equals("POST")) {

            // Form fields are decoded and collected into a map, where a repeated name keeps its
            // last value. They are replaced by one form field named data. Only the field names are
            // logged, joined by commas.
            if (request.body() instanceof FormBody) {
                Map<String, String> mapParams = new HashMap<>();
                FormBody.Builder builder = new FormBody.Builder();
                StringBuilder sb = new StringBuilder();
                FormBody oldBody = (FormBody) request.body();
                for (int i = 0; i < oldBody.size(); ++i) {
                    String key = URLDecoder.decode(oldBody.encodedName(i), "UTF-8");
                    String value = URLDecoder.decode(oldBody.encodedValue(i), "UTF-8");
                    mapParams.put(key, value);
                    sb.append(key);
                    sb.append(",");
                }
                // Removes the trailing comma; an empty form has none.
                if (sb.length() > 0) {
                    sb.delete(sb.length() - 1, sb.length());
                }
                LogUtils2.debug("http  post form " + sb);
                // An empty form still sends a data field, encrypted from an empty map.
                String post =
                        CryptoUtil
                                .requestCodec()
                                .encryptParams(mapParams);

                builder.add("data", post);
                // The rebuilt form request also takes the possibly rebased URL.
                request =
                        request
                                .newBuilder()
                                .url(url)
                                .post(builder.build())
                                .build();
            } else {
                // A non-form body is read out as UTF-8 text as it is (JSON is not URL-encoded).
                Buffer buffer = new Buffer();
                // OkHttp requires a body for POST, so body() is non-null here.
                request.body().writeTo(buffer);
                buffer.flush();
                String oldParams = buffer.readUtf8();
                LogUtils2.debug("http  post json " + oldParams);
                Map<String, String> mapParams = new HashMap<>();
                String post =
                        CryptoUtil
                                .requestCodec()
                                .encrypt(oldParams);
                // The encrypted text is wrapped as {"data": ...} and sent as application/json,
                // whatever the original body's media type was.
                mapParams.put("data", post);
                //非FormBody
                request =
                        request
                                .newBuilder()
                                .url(url)
                                .method("POST", RequestBody.create(MediaType.parse("application/json"), ByteString.encodeUtf8(CryptoUtil.gson().toJson(mapParams))))
                                .build();
            }
        }
        // For methods other than GET and POST, only the encrypt and data headers are added. Their
        // URL is not rebased and their body is kept.
        return chain.proceed(request);
    }
}
