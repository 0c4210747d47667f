/*
 * Creates MainPresenter instances for dependency injection. Each get call takes an ApiRepository
 * from the provider, constructs the presenter with it and runs the members injector before
 * returning. That way the activity field used by MainPresenter's callbacks is already set.
 */
package app.presenter;

import app.api.ApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private final Provider<ApiRepository> repositoryProvider;

  public MainPresenterFactory(MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<ApiRepository> repositoryProvider) {
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance = new MainPresenter(repositoryProvider.get());
    // Skipping this step would leave activity null, and that field is used for preferences,
    // dialogs and casts in MainPresenter.
    mainPresenterMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainPresenter> create(MembersInjector<MainPresenter> mainPresenterMembersInjector, Provider<ApiRepository> repositoryProvider) {
    return new MainPresenterFactory(mainPresenterMembersInjector, repositoryProvider);
  }
}
