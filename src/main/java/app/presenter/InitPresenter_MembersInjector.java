/*
 * Performs field injection on an InitPresenter for Dagger. After rejecting a null instance, it
 * runs the BasePresenter2 injector for the superclass fields first and then sets the public
 * activity field from its provider.
 */
package app.presenter;

import android.app.Activity;

import app.ui.contract.LoginContract;
import app.mvp.BasePresenter2;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class InitPresenter_MembersInjector implements MembersInjector<InitPresenter> {
  private final MembersInjector<BasePresenter2<LoginContract.LoginView>> membersInjector;

  private final Provider<Activity> activityProvider;

  public InitPresenter_MembersInjector(MembersInjector<BasePresenter2<LoginContract.LoginView>> membersInjector,
      Provider<Activity> activityProvider) {
    this.membersInjector = membersInjector;
    this.activityProvider = activityProvider;
  }

  @Override
  public void injectMembers(InitPresenter instance) {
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
  public static MembersInjector<InitPresenter> create(
      MembersInjector<BasePresenter2<LoginContract.LoginView>> membersInjector,
      Provider<Activity> activityProvider) {
    return new InitPresenter_MembersInjector(membersInjector, activityProvider);
  }
}
