/*
 * Sets the injectable fields of a MainPresenter after it has been constructed. It first delegates
 * to the injector for the BasePresenter2 supertype, then sets the public activity field from the
 * Activity provider. MainPresenterFactory calls it right after the constructor, and
 * MainPresenter's callbacks depend on activity being set by then.
 */
package app.presenter;

import android.app.Activity;

import app.mvp.BasePresenter2;
import app.ui.contract.HomeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMembersInjector implements MembersInjector<MainPresenter> {
  private final MembersInjector<BasePresenter2<HomeContract.MainView>> supertypeInjector;

  private final Provider<Activity> activityProvider;

  public MainMembersInjector(
      MembersInjector<BasePresenter2<HomeContract.MainView>> supertypeInjector,
      Provider<Activity> activityProvider) {
    this.supertypeInjector = supertypeInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before activity, following the class hierarchy from the top
    // down.
    supertypeInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
  }

  public static MembersInjector<MainPresenter> create(
      MembersInjector<BasePresenter2<HomeContract.MainView>> supertypeInjector,
      Provider<Activity> activityProvider) {
    return new MainMembersInjector(supertypeInjector, activityProvider);
  }
}
