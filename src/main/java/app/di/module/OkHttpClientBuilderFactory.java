/*
 * Dagger factory whose get returns HttpModule.provideAppClientBuilder on every call, and throws
 * NullPointerException when the module returns null.
 */
package app.di.module;

import java.util.Objects;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public OkHttpClientBuilderFactory(HttpModule module) {
    this.module = module;
  }

  public static Factory<OkHttpClient.Builder> create(HttpModule module) {
    return new OkHttpClientBuilderFactory(module);
  }

  @Override
  public OkHttpClient.Builder get() {
    return Objects.requireNonNull(
        module.provideAppClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
