/*
 * Provides an OkHttpClient.Builder by calling module.provideDownloadClientBuilder(), which returns
 * a new builder on every get(). A null result raises NullPointerException.
 */
package app.di.module;

import dagger.internal.Factory;

import java.util.Objects;

import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final HttpModule module;

    public OkHttpBuilderFactory(HttpModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient.Builder get() {
        return Objects.requireNonNull(
                module.provideDownloadClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient.Builder> create(HttpModule module) {
        return new OkHttpBuilderFactory(module);
    }

}
