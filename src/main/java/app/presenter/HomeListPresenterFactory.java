package app.presenter;

import app.api.ApiRepository;

import c.b_2;
import c.c.c_2;

import javax.inject.Provider;

public final class HomeListPresenterFactory implements c_2<HomeListPresenter> {
  private final b_2<HomeListPresenter> homeListPresenterMembersInjector;

  private final Provider<ApiRepository> repositoryProvider;

  public HomeListPresenterFactory(b_2<HomeListPresenter> homeListPresenterMembersInjector,
      Provider<ApiRepository> repositoryProvider) {
    this.homeListPresenterMembersInjector = homeListPresenterMembersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeListPresenter get() {
    HomeListPresenter instance = new HomeListPresenter(repositoryProvider.get());
    homeListPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  public static c_2<HomeListPresenter> create(b_2<HomeListPresenter> homeListPresenterMembersInjector, Provider<ApiRepository> repositoryProvider) {
    return new HomeListPresenterFactory(homeListPresenterMembersInjector, repositoryProvider);
  }
}
