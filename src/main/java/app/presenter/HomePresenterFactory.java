/*
 * Builds HomePresenter instances for Dagger. Each get() constructs a presenter with an
 * ApiRepository from the provider, then runs the members injector, which sets the activity field,
 * before returning it.
 */
package app.presenter;

import app.api.ApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<ApiRepository> repositoryProvider;

  public HomePresenterFactory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<ApiRepository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomePresenter get() {
    // activity is still null inside the constructor and is set only by the injector call that
    // follows.
    HomePresenter instance = new HomePresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Each call returns a new factory wrapping the given injector and provider.
   */
  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<ApiRepository> repositoryProvider) {
    return new HomePresenterFactory(membersInjector, repositoryProvider);
  }
}
