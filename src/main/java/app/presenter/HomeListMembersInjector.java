/*
 * Sets the injectable fields of a HomeListPresenter after it has been constructed. It first runs
 * the injector for the BasePresenter2 supertype, then fills the public activity field from the
 * Activity provider. HomeListPresenterFactory calls it straight after the constructor, so the
 * presenter's activity stays null until injectMembers has run.
 */
package app.presenter;

import android.app.Activity;

import app.mvp.BasePresenter2;
import app.ui.contract.WatchListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeListMembersInjector implements MembersInjector<HomeListPresenter> {
  private final MembersInjector<BasePresenter2<WatchListContract.HomeListView>> supertypeInjector;

  private final Provider<Activity> activityProvider;

  public HomeListMembersInjector(
      MembersInjector<BasePresenter2<WatchListContract.HomeListView>> supertypeInjector,
      Provider<Activity> activityProvider) {
    this.supertypeInjector = supertypeInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(HomeListPresenter instance) {
    // A null instance is rejected up front, so neither the supertype injector nor the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled before the subclass field, following the class hierarchy from
    // the top down.
    supertypeInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
  }

  public static MembersInjector<HomeListPresenter> create(
      MembersInjector<BasePresenter2<WatchListContract.HomeListView>> supertypeInjector,
      Provider<Activity> activityProvider) {
    return new HomeListMembersInjector(supertypeInjector, activityProvider);
  }
}
