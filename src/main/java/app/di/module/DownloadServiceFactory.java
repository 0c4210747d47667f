/*
 * Provides the Retrofit DownloadService. Each get() resolves a Retrofit from retrofitProvider and
 * asks HttpModule.provideDownloadService to create the interface proxy. A null result raises
 * NullPointerException.
 */
package app.di.module;

import http.download.DownloadService;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DownloadServiceFactory implements Factory<DownloadService> {
    private final HttpModule module;
    private final Provider<Retrofit> retrofitProvider;

    public DownloadServiceFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DownloadService get() {
        return Objects.requireNonNull(
                module.provideDownloadService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DownloadService> create(
            HttpModule module, Provider<Retrofit> retrofitProvider) {
        return new DownloadServiceFactory(module, retrofitProvider);
    }

}
