/*
 * Dagger factory whose get calls HttpModule.provideDownloadRetrofit with a Retrofit.Builder and an
 * OkHttpClient, both taken from their providers on every call. If the module returns null, get
 * throws NullPointerException.
 */
package app.di.module;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class InterceptorRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;
  private final Provider<Retrofit.Builder> builderProvider;
  private final Provider<OkHttpClient> clientProvider;

  public InterceptorRetrofitFactory(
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
    return new InterceptorRetrofitFactory(module, builderProvider, clientProvider);
  }

  @Override
  public Retrofit get() {
    // The builder provider is read before the client provider, and both before the module call.
    // Whether repeated calls share one Retrofit therefore depends on how those providers and the
    // module are set up.
    return Objects.requireNonNull(
        module.provideDownloadRetrofit(builderProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
