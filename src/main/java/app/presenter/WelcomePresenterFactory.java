/*
 * A Dagger factory that creates a WelcomePresenter with the repository from its provider and then
 * completes it with the members injector.
 */
package app.presenter;

import app.api.ApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenterFactory implements Factory<WelcomePresenter> {
  private final MembersInjector<WelcomePresenter> membersInjector;
  private final Provider<ApiRepository> provider;

  public WelcomePresenterFactory(
      MembersInjector<WelcomePresenter> membersInjector, Provider<ApiRepository> provider) {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }

  @Override
  public WelcomePresenter get() {
    // Construction and injection happen in that order in each get() call, so the returned
    // presenter already has its activity and base fields set.
    WelcomePresenter presenter = new WelcomePresenter(provider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<WelcomePresenter> create(
      MembersInjector<WelcomePresenter> membersInjector, Provider<ApiRepository> provider) {
    return new WelcomePresenterFactory(membersInjector, provider);
  }
}
