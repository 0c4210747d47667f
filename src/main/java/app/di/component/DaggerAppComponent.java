/*
 * Builds the application-wide graph. From HttpModule it creates an OkHttp client builder, a
 * client, a Retrofit and an ApiService, and separately a second client builder, client, Retrofit
 * and DownloadService; AppModule then combines the ApiService and DownloadService into the
 * repository. Every provider is wrapped in ScopedProvider, so each object is created on its first
 * get() and reused for the component's lifetime. initialize assigns providers in dependency order,
 * because each factory captures the provider references passed to it.
 */
package app.di.component;

import android.app.Application;

import app.api.ApiRepository;
import app.api.ApiService;
import http.download.DownloadService;
import app.di.module.ApiServiceFactory;
import app.di.module.AppClientFactory;
import app.di.module.AppModule;
import app.di.module.ApplicationFactory;
import app.di.module.DownloadClientFactory;
import app.di.module.DownloadServiceFactory;
import app.di.module.HttpModule;
import app.di.module.InterceptorRetrofitFactory;
import app.di.module.OkHttpBuilderFactory;
import app.di.module.OkHttpClientBuilderFactory;
import app.di.module.RepositoryFactory;
import app.di.module.RetrofitBuilderFactory;
import app.di.module.RetrofitFactory;

import dagger.internal.ScopedProvider;

import com.jalvelor.fentian.app.MsApplication;

import dagger.internal.MembersInjectors;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private Provider<OkHttpClient> appClientProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider2;

  private Provider<OkHttpClient> appClientProvider2;

  private Provider<Retrofit> retrofitProvider2;

  private Provider<DownloadService> remoteApiProvider;

  private Provider<ApiRepository> repositoryProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Scoped, so getContext always returns the single Application taken from AppModule.
    this.applicationProvider =
        ScopedProvider.create(ApplicationFactory.create(builder.appModule));

    this.okHttpClientBuilderProvider =
        ScopedProvider.create(
            OkHttpClientBuilderFactory.create(builder.httpModule));

    // Uses okHttpClientBuilderProvider, which must already be assigned. Because both are scoped,
    // the client is built from one shared builder instance.
    this.appClientProvider =
        ScopedProvider.create(
            AppClientFactory.create(builder.httpModule, okHttpClientBuilderProvider));

    this.retrofitBuilderProvider =
        ScopedProvider.create(RetrofitBuilderFactory.create(builder.httpModule));

    this.retrofitProvider =
        ScopedProvider.create(
            RetrofitFactory.create(
                builder.httpModule, retrofitBuilderProvider, appClientProvider));

    this.apiServiceProvider =
        ScopedProvider.create(
            ApiServiceFactory.create(builder.httpModule, retrofitProvider));

    this.okHttpClientBuilderProvider2 =
        ScopedProvider.create(OkHttpBuilderFactory.create(builder.httpModule));

    this.appClientProvider2 =
        ScopedProvider.create(
            DownloadClientFactory.create(builder.httpModule, okHttpClientBuilderProvider2));

    // Shares the scoped Retrofit.Builder with retrofitProvider but pairs it with the second
    // client, appClientProvider2.
    this.retrofitProvider2 =
        ScopedProvider.create(
            InterceptorRetrofitFactory.create(builder.httpModule, retrofitBuilderProvider, appClientProvider2));

    this.remoteApiProvider =
        ScopedProvider.create(
            DownloadServiceFactory.create(builder.httpModule, retrofitProvider2));

    // Assigned last because it needs both apiServiceProvider and remoteApiProvider to exist
    // already.
    this.repositoryProvider =
        ScopedProvider.create(
            RepositoryFactory.create(builder.appModule, apiServiceProvider, remoteApiProvider));
  }

  @Override
  public ApiRepository getDataRepository() {
    // The first call builds everything the repository depends on, from both client builders
    // through both Retrofits. Later calls return the cached repository.
    return repositoryProvider.get();
  }

  @Override
  public void injectApplication(MsApplication msApplication) {
    // MsApplication has no injected members, so this call does nothing.
    MembersInjectors.<MsApplication>noOp().injectMembers(msApplication);
  }

  @Override
  public ApiService getApiService() {
    return apiServiceProvider.get();
  }

  @Override
  public Application getContext() {
    return applicationProvider.get();
  }

  public static final class Builder {

    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      // HttpModule is optional: a default one is created when none was set. AppModule is required
      // because nothing can replace it.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Objects.requireNonNull(appModule, "appModule");
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Objects.requireNonNull(httpModule, "httpModule");
      return this;
    }
  }
}
