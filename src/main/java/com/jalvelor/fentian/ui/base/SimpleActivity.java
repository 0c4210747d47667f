package com.jalvelor.fentian.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import app.api.ApiService;
import app.util.SpUtils;

import butterknife.ButterKnife;

import com.jalvelor.fentian.app.MsApplication;

import io.reactivex.disposables.Disposable;

/**
 * Base of the screens without a presenter. onCreate sets the layout from getLayoutId(), binds the
 * views, then runs the hooks initBinding() (injection), initExtra() (listeners, extras) and
 * initView2() (views and first loads), and finally colours the status bar unless a hook turned
 * that off with setStatusBarEnabled(false).
 */
public abstract class SimpleActivity extends SkinActivity {

    /**
     * Delay before the soft keyboard is asked for, so the window has focus by then.
     */
    private static final long SOFT_INPUT_DELAY_MS = 300L;

    /**
     * This screen, for the many calls that need a Context or an Activity.
     */
    public SimpleActivity activity;

    /**
     * The same API object as dataManager, under the names the trend, teen-mode and account screens
     * use.
     */
    public ApiService trendApi;

    public ApiService apiHelper;

    public ApiService mApiService;

    /**
     * The app's shared preferences.
     */
    public SpUtils preferences;

    private boolean statusBarEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        trendApi = dataManager;
        apiHelper = dataManager;
        mApiService = dataManager;
        preferences = MsApplication.getPreferenceHelper();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        initBinding();
        initExtra();
        initView2();
        if (statusBarEnabled) {
            applyStatusBar();
        }
    }

    public abstract int getLayoutId();

    /**
     * Runs right after the views are bound; screens inject their dependencies here.
     */
    public void initBinding() {
    }

    /**
     * Runs after initBinding, before initView2.
     */
    public void initExtra() {
    }

    public abstract void initView2();

    /**
     * false leaves the status bar to the screen, which then colours it itself. Call it from a hook
     * in onCreate.
     */
    public void setStatusBarEnabled(boolean enabled) {
        statusBarEnabled = enabled;
    }

    /**
     * The default look: a white status bar with dark icons.
     */
    private void applyStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(Color.WHITE);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void addSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    public void openActivity(Intent intent) {
        launchActivity(intent);
    }

    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Puts the cursor into the given input and opens the keyboard for it.
     */
    public void requestEditFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        showSoftInput(view);
    }

    public void showSoftInput(final View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    View target = view.findFocus() != null ? view.findFocus() : view;
                    imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, SOFT_INPUT_DELAY_MS);
    }

    /**
     * Shows the fragment in the container, replacing what it held.
     */
    public void loadFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Adds the fragment to the container on top of what it holds.
     */
    public void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * The back key and goBack() end here: a fragment opened on top of the screen closes first,
     * otherwise the screen is left. Screens that must close something first override it.
     */
    public void handleBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        leave();
    }

    public void goBack() {
        onBackPressed();
    }

    /**
     * Leaves the screen through onExit().
     */
    public void leave() {
        onExit();
    }

    /**
     * Closes the screen. Screens that must release a camera or an engine first override it and
     * finish once that is done.
     */
    public void onExit() {
        finish();
    }
}
