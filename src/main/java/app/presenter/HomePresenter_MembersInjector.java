/*
 * Performs field injection on a HomePresenter for Dagger. After rejecting a null instance, it runs
 * the BasePresenter2 injector for the superclass fields first and then sets the public activity
 * field from its provider.
 */
package app.presenter;

import android.app.Activity;

import app.ui.contract.HomeListContract;
import app.mvp.BasePresenter2;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final MembersInjector<BasePresenter2<HomeListContract.HomeListView>> membersInjector;

  private final Provider<Activity> activityProvider;

  public HomePresenter_MembersInjector(
      MembersInjector<BasePresenter2<HomeListContract.HomeListView>> membersInjector,
      Provider<Activity> activityProvider) {
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // A null instance throws NullPointerException with this message before anything is injected.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Superclass fields are injected before the subclass field, following the class hierarchy.
    membersInjector.injectMembers(instance);
    // The provider is asked on every injection, so each presenter gets whatever Activity the
    // provider returns at that moment.
    instance.activity = activityProvider.get();
  }

  /**
   * Each call returns a new injector wrapping the given parent injector and provider.
   */
  public static MembersInjector<HomePresenter> create(
      MembersInjector<BasePresenter2<HomeListContract.HomeListView>> membersInjector,
      Provider<Activity> activityProvider) {
    return new HomePresenter_MembersInjector(membersInjector, activityProvider);
  }
}
