/*
 * Retrofit response converter that reads the whole body as text and decrypts it with
 * CryptoUtil.responseCodec(). It logs the endpoint path with the decrypted length, then parses the
 * plaintext JSON with the Gson TypeAdapter for the call's declared type.
 */
package app.di.module;

import app.util.CryptoUtil;
import app.util.LogUtils2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Gson响应体转换器
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Annotation[] annotations;


    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Annotation[] annotations) {
        this.gson = gson;
        this.adapter = adapter;
        this.annotations = annotations;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // string() consumes the whole body, so it can be read only once.
            String responseString = value.string();
            //解密
            String decrypt = CryptoUtil
                    .responseCodec()
                    .decrypt(responseString);
            for (int i = 0; i < annotations.length; i++) {
                if (annotations[i] instanceof GET) {
                    String path = ((GET) annotations[i]).value();
                    // Responses from these two GET paths are not logged. For all other GET responses
                    // and every POST response only the path and the decrypted length are logged.
                    if (!path.equals("app/notice/recharge") && !path.equals("app/notice/gift")) {
                        LogUtils2.info("http GET " + path + " 返回:" + decrypt.length());
                    }
                }
                if (annotations[i] instanceof POST) {
                    LogUtils2.info("http POST " + ((POST) annotations[i]).value() + " 返回:" + decrypt.length());
                }
            }
            // Parsing runs on the decrypted text, so the TypeAdapter must match the plaintext
            // JSON, not the raw body.
            return adapter.fromJson(decrypt);
        } catch (Exception e) {
            // Any read, decrypt or parse failure reaches the caller as an unchecked
            // RuntimeException with the original message.
            throw new RuntimeException(e.getMessage());
        } finally {
            // The body is closed on both success and failure.
            value.close();
        }
    }
}
