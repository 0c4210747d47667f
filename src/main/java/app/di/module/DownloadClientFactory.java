/*
 * Provides the download OkHttpClient. Each get() takes a builder from builderProvider, and
 * HttpModule.provideDownloadClient adds DownloadInterceptor and builds it. A null result raises
 * NullPointerException.
 */
package app.di.module;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloadClientFactory implements Factory<OkHttpClient> {
    private final HttpModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;

    public DownloadClientFactory(HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    /**
     * Nothing is cached. If builderProvider returns the same builder each time, every get() adds
     * one more DownloadInterceptor to it.
     */
    @Override
    public OkHttpClient get() {
        return Objects.requireNonNull(
                module.provideDownloadClient(builderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(
            HttpModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new DownloadClientFactory(module, builderProvider);
    }

}
