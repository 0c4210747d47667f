/*
 * A Dagger members injector for WelcomePresenter. It delegates the fields declared by
 * BasePresenter2 to the wrapped injector, then assigns the activity field from its provider.
 */
package app.presenter;

import android.app.Activity;

import app.mvp.BasePresenter2;
import app.ui.contract.WelcomeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomePresenterMembersInjector implements MembersInjector<WelcomePresenter> {
  private final MembersInjector<BasePresenter2<WelcomeContract.WelcomeView>> presenterInjector;
  private final Provider<Activity> activityProvider;

  public WelcomePresenterMembersInjector(
      MembersInjector<BasePresenter2<WelcomeContract.WelcomeView>> presenterInjector,
      Provider<Activity> activityProvider) {
    this.presenterInjector = presenterInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(WelcomePresenter instance) {
    // A null instance is refused with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class injection runs before the activity is assigned. The provider is asked for a
    // fresh activity reference each time injectMembers runs.
    presenterInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
  }

  public static MembersInjector<WelcomePresenter> create(
      MembersInjector<BasePresenter2<WelcomeContract.WelcomeView>> presenterInjector,
      Provider<Activity> activityProvider) {
    return new WelcomePresenterMembersInjector(presenterInjector, activityProvider);
  }
}
