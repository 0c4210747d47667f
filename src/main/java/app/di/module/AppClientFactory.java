/*
 * Provides the app OkHttpClient. Each get() takes a builder from builderProvider and passes it to
 * HttpModule.provideAppClient, which adds the interceptor, proxy, TLS and timeout settings. A null
 * client raises NullPointerException.
 */
package app.di.module;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppClientFactory implements Factory<OkHttpClient> {
    private final HttpModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;

    public AppClientFactory(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    /**
     * Nothing is cached here. Each get() calls provideAppClient again, which adds one more
     * EncryptInterceptor to whichever builder builderProvider returns.
     */
    @Override
    public OkHttpClient get() {
        return Objects.requireNonNull(
                module.provideAppClient(builderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(
            HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new AppClientFactory(module, builderProvider);
    }

}
