package app.di.module;

import java.util.Objects;

import c.c.c_2;

import okhttp3.OkHttpClient;

/**
 * Has no provider dependencies. Every get call returns what provideAppClientBuilder returns, and a
 * null throws NullPointerException.
 */
public final class OkHttpClientBuilderFactory implements c_2<OkHttpClient.Builder> {
  private final HttpModule module;

  public OkHttpClientBuilderFactory(HttpModule module) {
    this.module = module;
  }

  public static c_2<OkHttpClient.Builder> create(HttpModule module) {
    return new OkHttpClientBuilderFactory(module);
  }

  @Override
  public OkHttpClient.Builder get() {
    return Objects.requireNonNull(
        module.provideAppClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
