/*
 * Dagger factory that calls HttpModule.provideAppService with the Retrofit taken from its
 * provider, and asks the provider again on every get. If the module returns null, get throws
 * NullPointerException with the message shown.
 */
package app.di.module;

import java.util.Objects;

import javax.inject.Provider;

import app.api.ApiService;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<ApiService> {
  private final HttpModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<ApiService> create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(module, retrofitProvider);
  }

  @Override
  public ApiService get() {
    return Objects.requireNonNull(
        module.provideAppService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
