package app.presenter;

import android.app.Activity;

import app.client.core.mvp.base.BasePresenter2;
import app.client.core.presenter.contract.HomeContract;

import c.b_2;

import javax.inject.Provider;

public final class MainMembersInjector implements b_2<MainPresenter> {
  private final b_2<BasePresenter2<HomeContract.MainView>> supertypeInjector;

  private final Provider<Activity> activityProvider;

  public MainMembersInjector(
      b_2<BasePresenter2<HomeContract.MainView>> supertypeInjector,
      Provider<Activity> activityProvider) {
    this.supertypeInjector = supertypeInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
  }

  public static b_2<MainPresenter> create(
      b_2<BasePresenter2<HomeContract.MainView>> supertypeInjector,
      Provider<Activity> activityProvider) {
    return new MainMembersInjector(supertypeInjector, activityProvider);
  }
}
