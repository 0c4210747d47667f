package com.jalvelor.fentian.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiService;
import app.di.component.ActivityComponent;
import app.di.component.AppComponent;
import app.di.component.DaggerActivityComponent;
import app.di.module.ActivityModule;

import com.jalvelor.fentian.app.MsApplication;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Root of every screen (SimpleActivity and the MVP BaseActivity). Holds the HTTP API, the
 * subscriptions that live as long as the screen, and the activity-scoped Dagger component.
 */
public class SkinActivity extends AppCompatActivity {

    /**
     * The HTTP API; helpers and adapters that are handed a SkinActivity call it through this field.
     */
    public ApiService dataManager;

    /**
     * The same API object as dataManager.
     */
    public ApiService apiService;

    public Context mContext;

    private CompositeDisposable disposables;

    private ActivityComponent activityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so that a fragment restored there already sees the API.
        mContext = this;
        dataManager = MsApplication.getAppComponent().getApiService();
        apiService = dataManager;
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the subscription until the screen is destroyed; it is disposed in onDestroy.
     */
    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Disposes every subscription added so far; later ones are kept again.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    public AppComponent getAppComponent() {
        return MsApplication.getAppComponent();
    }

    /**
     * The activity-scoped component, built on first use for this screen and kept for its life, so
     * that activity-scoped objects are shared within the screen.
     */
    public ActivityComponent buildActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .appComponent(getAppComponent())
                    .activityModule(new ActivityModule(this))
                    .build();
        }
        return activityComponent;
    }

    public ActivityComponent getActivityComponent() {
        return buildActivityComponent();
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
