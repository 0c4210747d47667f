/*
 * Dagger factory with the same shape as InterceptorRetrofitFactory, except that get calls
 * HttpModule.provideAppRetrofit. It reads a fresh Retrofit.Builder and OkHttpClient from the
 * providers on every call.
 */
package app.di.module;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;
  private final Provider<Retrofit.Builder> builderProvider;
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitFactory(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  public static Factory<Retrofit> create(
      HttpModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitFactory(module, builderProvider, clientProvider);
  }

  @Override
  public Retrofit get() {
    // Here too the builder is fetched before the client. A null result throws NullPointerException
    // instead of reaching whoever is injected with the Retrofit.
    return Objects.requireNonNull(
        module.provideAppRetrofit(builderProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
