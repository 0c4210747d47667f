/*
 * Declares the application-wide singleton graph built from AppModule and HttpModule. It exposes
 * the API service, the Application and the repository, so dependent components such as the
 * activity component can reach them.
 */
package app.di.component;

import android.app.Application;

import app.api.ApiRepository;
import app.api.ApiService;
import app.di.module.AppModule;
import app.di.module.HttpModule;

import com.jalvelor.fentian.app.MsApplication;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    void injectApplication(MsApplication msApplication);

    ApiService getApiService();

    Application getContext();

    ApiRepository getDataRepository();

}
