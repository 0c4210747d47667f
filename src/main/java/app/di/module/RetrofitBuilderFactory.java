/*
 * Dagger factory whose get returns HttpModule.provideRetrofitBuilder on every call, and throws
 * NullPointerException when that result is null.
 */
package app.di.module;

import java.util.Objects;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  public RetrofitBuilderFactory(HttpModule module) {
    this.module = module;
  }

  public static Factory<Retrofit.Builder> create(HttpModule module) {
    return new RetrofitBuilderFactory(module);
  }

  @Override
  public Retrofit.Builder get() {
    return Objects.requireNonNull(
        module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
