/*
 * Dagger module that builds two Retrofit stacks, told apart by the @AppClient and @DownLoadClient
 * qualifiers. Both share one Retrofit.Builder and MsApplication.baseUrl. The app client encrypts
 * requests through EncryptInterceptor, sets proxy, TLS and timeouts, and backs ApiService. The
 * download client only adds DownloadInterceptor and backs DownloadService. Both stacks use
 * CustomGsonConverterFactory, so responses on either are decrypted before they are parsed.
 */
package app.di.module;

import app.api.ApiService;
import app.api.SslTrustHelper;
import app.api.download.DownloadInterceptor;
import http.download.DownloadService;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.di.qualifier.AppClient;
import com.jalvelor.fentian.di.qualifier.DownLoadClient;

import dagger.Module;
import dagger.Provides;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit2、OkHttp3、数据层引入
 */
@Module
public class HttpModule {
    public static final String HTTP_MODULE_TAG = "HttpModule";


    /**
     * This singleton builder is shared by both Retrofit bindings, and createRetrofit adds
     * factories to it each time. Factories added for the first build are therefore still in its
     * lists when the second is built.
     */
    @Provides
    @Singleton
    public Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Provides
    @Singleton
    @DownLoadClient
    public OkHttpClient.Builder provideDownloadClientBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    @AppClient
    public OkHttpClient.Builder provideAppClientBuilder() {
        return new OkHttpClient.Builder();
    }

    @Provides
    @Singleton
    @AppClient
    public Retrofit provideAppRetrofit(Retrofit.Builder builder, @AppClient OkHttpClient client) {
        // baseUrl is read once, when the singleton is created, and later changes to
        // MsApplication.baseUrl do not reach it. EncryptInterceptor instead swaps that prefix for
        // alternateBaseUrl on each request.
        return createRetrofit(builder, client, MsApplication.baseUrl);
    }

    @Provides
    @Singleton
    public ApiService provideAppService(@AppClient Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    @DownLoadClient
    public Retrofit provideDownloadRetrofit(Retrofit.Builder builder, @DownLoadClient OkHttpClient client) {
        return createRetrofit(builder, client, MsApplication.baseUrl);
    }

    @Provides
    @Singleton
    @DownLoadClient
    public OkHttpClient provideDownloadClient(@DownLoadClient OkHttpClient.Builder builder) {
        return builder
                .addInterceptor(new DownloadInterceptor())
                .build();
    }

    @Provides
    @Singleton
    public DownloadService provideDownloadService(@DownLoadClient Retrofit retrofit) {
        return retrofit.create(DownloadService.class);
    }

    @Provides
    @Singleton
    @AppClient
    public OkHttpClient provideAppClient(@AppClient OkHttpClient.Builder builder) {
        // Added as an application interceptor, so it runs once per call, before OkHttp's retries
        // and redirects.
        builder.addInterceptor(new EncryptInterceptor());
        builder.proxy(Proxy.NO_PROXY);
        builder.sslSocketFactory(SslTrustHelper.createSslSocketFactory(), SslTrustHelper.createTrustManager());

        // A connection must open within 8 seconds. Each read or write may then wait up to 20
        // seconds.
        builder
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
        ;
        /**
         * 设置出现错误时是否尝试重新连接
         */
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }


    /**
     * Retrofit's baseUrl() throws if service is not a valid HTTP URL, or if its path does not end
     * in "/".
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String service) {
        //CustomGsonConverterFactory解析过程:
        //1.CustomGsonConverterFactory
        //2.GsonRequestBodyConverter
        //3.GsonResponseBodyConverter
        return builder
                .baseUrl(service)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();
    }
}
