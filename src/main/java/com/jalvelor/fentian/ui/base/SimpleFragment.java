package com.jalvelor.fentian.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.api.ApiService;
import app.di.component.FragmentComponent;
import app.di.component.FragmentComponentImpl;
import app.di.module.FragmentModule;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvelor.fentian.app.MsApplication;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the fragments without a presenter. onCreateView inflates getLayoutId(), binds the views
 * and runs initView() (where fragments inject themselves); lazyLoad() runs once, the first time the
 * fragment is shown to the user (resumed while not hidden, shown again after being hidden, or made
 * the visible page of a pager).
 */
public abstract class SimpleFragment extends SupportFragment {

    public Context context;

    public Context mContext;

    public FragmentActivity activity;

    /**
     * The HTTP API.
     */
    public ApiService dataManager;

    /**
     * The same API object as dataManager.
     */
    public ApiService apiService;

    private View rootView;

    private Unbinder unbinder;

    private CompositeDisposable disposables;

    private boolean viewCreated;

    private boolean lazyLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
        activity = getActivity();
        dataManager = MsApplication.getAppComponent().getApiService();
        apiService = dataManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        viewCreated = true;
        initView();
        return rootView;
    }

    public abstract int getLayoutId();

    /**
     * Runs once the views are bound, before lazyLoad.
     */
    public void initView() {
    }

    /**
     * Loads the fragment's data; runs once, when the fragment is first shown.
     */
    public abstract void lazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            tryLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            tryLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && !isHidden()) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        if (viewCreated && !lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    /**
     * Finds a view in this fragment's layout.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return rootView == null ? null : (V) rootView.findViewById(id);
    }

    /**
     * Keeps the subscription until the fragment is destroyed.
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

    public FragmentComponent buildFragmentComponent() {
        return FragmentComponentImpl.builder()
                .appComponent(MsApplication.getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    /**
     * Opens the fragment in this fragment's container, on top of this one; the back key or pop()
     * on it returns here.
     */
    public void startFragment(Fragment fragment) {
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), fragment)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    /**
     * Closes the topmost fragment opened with startFragment.
     */
    public void pop() {
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Adds the pages to the container as children of this fragment; only the one at showPosition
     * is visible.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, Fragment... fragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName() + i);
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * Shows one child page and hides another.
     */
    public void showHideFragment(Fragment showFragment, Fragment hideFragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction().show(showFragment);
        if (hideFragment != null && hideFragment != showFragment) {
            transaction.hide(hideFragment);
        }
        transaction.commit();
    }

    /**
     * Asked on the back key; true when the fragment handled it itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Receives new arguments for a fragment that is already open.
     */
    public void onNewBundle(Bundle bundle) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        lazyLoaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
