/*
 * Dagger module that binds the Application given at construction and builds a singleton
 * ApiRepository from the API and download Retrofit services.
 */
package app.di.module;

import android.app.Application;

import app.api.ApiRepository;
import app.api.ApiService;
import http.download.DownloadService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return this.application;
    }

    @Provides
    @Singleton
    public ApiRepository provideRepository(ApiService apiService, DownloadService downloadService) {
        return new ApiRepository(apiService, downloadService);
    }
}
