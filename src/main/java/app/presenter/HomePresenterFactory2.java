/*
 * A Dagger factory that builds a HomePresenter2 through its constructor and then runs the members
 * injector to fill its injected fields.
 */
package app.presenter;

import app.api.ApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenterFactory2 implements Factory<HomePresenter2> {
  private final MembersInjector<HomePresenter2> membersInjector;
  private final Provider<ApiRepository> provider;

  public HomePresenterFactory2(
      MembersInjector<HomePresenter2> membersInjector, Provider<ApiRepository> provider) {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }

  @Override
  public HomePresenter2 get() {
    // The repository comes from the provider on every call. injectMembers runs before the
    // presenter is returned, so callers never get one with activity unset.
    HomePresenter2 presenter = new HomePresenter2(provider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HomePresenter2> create(
      MembersInjector<HomePresenter2> membersInjector, Provider<ApiRepository> provider) {
    return new HomePresenterFactory2(membersInjector, provider);
  }
}
