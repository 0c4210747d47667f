/*
 * Retrofit converter factory that builds a converter per call from a Gson TypeAdapter for the
 * declared type. Requests are turned into plain JSON bodies. Responses go through
 * GsonResponseBodyConverter, which decrypts the body before parsing. The response side also keeps
 * the method annotations so that converter can log by path.
 */
package app.di.module;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义的Gson解析类
 */
public final class CustomGsonConverterFactory extends Converter.Factory {
    public static final String TAG = "CustomGsonConverterFactory";

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static CustomGsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    @SuppressWarnings("ConstantConditions")
    public static CustomGsonConverterFactory create(Gson gson) {
        // A missing Gson fails here at setup instead of on the first request.
        if (gson == null) throw new NullPointerException("gson == null");
        return new CustomGsonConverterFactory(gson);
    }

    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * 请求解析 把Model转为json类型的{@link RequestBody}
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * 响应解析 把json类型的{@link ResponseBody}转为Modle
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The method annotations are passed through. The response converter reads @GET and @POST
        // from them only to decide what to log.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter, annotations);
    }
}
