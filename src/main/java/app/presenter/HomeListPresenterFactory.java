/*
 * Creates HomeListPresenter instances for dependency injection. Each get call takes a fresh
 * ApiRepository from the provider, constructs the presenter with it, then runs the members
 * injector. That way the activity and supertype fields are already set when the instance is
 * returned.
 */
package app.presenter;

import app.api.ApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeListPresenterFactory implements Factory<HomeListPresenter> {
  private final MembersInjector<HomeListPresenter> homeListPresenterMembersInjector;

  private final Provider<ApiRepository> repositoryProvider;

  public HomeListPresenterFactory(MembersInjector<HomeListPresenter> homeListPresenterMembersInjector,
      Provider<ApiRepository> repositoryProvider) {
    this.homeListPresenterMembersInjector = homeListPresenterMembersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeListPresenter get() {
    HomeListPresenter instance = new HomeListPresenter(repositoryProvider.get());
    // Field injection has to follow construction; skipping it would leave the presenter's activity
    // field null.
    homeListPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomeListPresenter> create(MembersInjector<HomeListPresenter> homeListPresenterMembersInjector, Provider<ApiRepository> repositoryProvider) {
    return new HomeListPresenterFactory(homeListPresenterMembersInjector, repositoryProvider);
  }
}
