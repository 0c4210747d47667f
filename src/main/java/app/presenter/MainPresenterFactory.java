package app.presenter;

import app.api.ApiRepository;

import c.b_2;
import c.c.c_2;

import javax.inject.Provider;

public final class MainPresenterFactory implements c_2<MainPresenter> {
  private final b_2<MainPresenter> mainPresenterMembersInjector;

  private final Provider<ApiRepository> repositoryProvider;

  public MainPresenterFactory(b_2<MainPresenter> mainPresenterMembersInjector,
      Provider<ApiRepository> repositoryProvider) {
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance = new MainPresenter(repositoryProvider.get());
    mainPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  public static c_2<MainPresenter> create(b_2<MainPresenter> mainPresenterMembersInjector, Provider<ApiRepository> repositoryProvider) {
    return new MainPresenterFactory(mainPresenterMembersInjector, repositoryProvider);
  }
}
