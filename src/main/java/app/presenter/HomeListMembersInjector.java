package app.presenter;

import android.app.Activity;

import app.client.core.mvp.base.BasePresenter2;
import app.client.core.presenter.contract.HomeListMvp;

import c.b_2;

import javax.inject.Provider;

public final class HomeListMembersInjector implements b_2<HomeListPresenter> {
  private final b_2<BasePresenter2<HomeListMvp.HomeListView>> supertypeInjector;

  private final Provider<Activity> activityProvider;

  public HomeListMembersInjector(
      b_2<BasePresenter2<HomeListMvp.HomeListView>> supertypeInjector,
      Provider<Activity> activityProvider) {
    this.supertypeInjector = supertypeInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(HomeListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
  }

  public static b_2<HomeListPresenter> create(
      b_2<BasePresenter2<HomeListMvp.HomeListView>> supertypeInjector,
      Provider<Activity> activityProvider) {
    return new HomeListMembersInjector(supertypeInjector, activityProvider);
  }
}
