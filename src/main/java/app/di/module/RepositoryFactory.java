/*
 * Provides ApiRepository. Each get() resolves an ApiService and a DownloadService from their
 * providers and passes both to AppModule.provideRepository, which constructs a new repository.
 * Nothing is cached here, so a single shared instance depends on wrapping this factory in a scoped
 * provider. A null result raises NullPointerException.
 */
package app.di.module;

import app.api.ApiRepository;
import app.api.ApiService;
import http.download.DownloadService;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ApiRepository> {
    private final AppModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<DownloadService> downloadServiceProvider;

    public RepositoryFactory(AppModule module, Provider<ApiService> apiServiceProvider, Provider<DownloadService> downloadServiceProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.downloadServiceProvider = downloadServiceProvider;
    }

    @Override
    public ApiRepository get() {
        // Both providers are resolved on every call. Unscoped upstream providers would therefore
        // build new services for each repository.
        return Objects.requireNonNull(
                module.provideRepository(
                        apiServiceProvider.get(), downloadServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiRepository> create(AppModule module, Provider<ApiService> apiServiceProvider, Provider<DownloadService> downloadServiceProvider) {
        return new RepositoryFactory(module, apiServiceProvider, downloadServiceProvider);
    }


}
