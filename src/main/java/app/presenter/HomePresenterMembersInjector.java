/*
 * A Dagger members injector for HomePresenter2. It first injects the fields declared by
 * BasePresenter2 through the delegated injector, then sets the public activity field from its
 * provider.
 */
package app.presenter;

import android.app.Activity;

import app.mvp.BasePresenter2;
import app.ui.contract.CustomerCenterContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenterMembersInjector implements MembersInjector<HomePresenter2> {
  private final MembersInjector<BasePresenter2<CustomerCenterContract.HomeView>> presenterInjector;
  private final Provider<Activity> activityProvider;

  public HomePresenterMembersInjector(
      MembersInjector<BasePresenter2<CustomerCenterContract.HomeView>> presenterInjector,
      Provider<Activity> activityProvider) {
    this.presenterInjector = presenterInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(HomePresenter2 instance) {
    // Rejects null at once with an explicit message, before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first and the subclass field second. The activity is fetched from the
    // provider on each call, not cached here.
    presenterInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
  }

  public static MembersInjector<HomePresenter2> create(
      MembersInjector<BasePresenter2<CustomerCenterContract.HomeView>> presenterInjector,
      Provider<Activity> activityProvider) {
    return new HomePresenterMembersInjector(presenterInjector, activityProvider);
  }
}
