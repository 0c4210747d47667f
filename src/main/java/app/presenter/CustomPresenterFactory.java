/*
 * Builds CustomPresenter instances for Dagger. Each get() constructs a presenter with an
 * ApiRepository from the provider, then runs the members injector so its injected fields are set
 * before it is returned.
 */
package app.presenter;

import app.api.ApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomPresenterFactory implements Factory<CustomPresenter> {
  private final MembersInjector<CustomPresenter> membersInjector;

  private final Provider<ApiRepository> repositoryProvider;

  public CustomPresenterFactory(
      MembersInjector<CustomPresenter> membersInjector,
      Provider<ApiRepository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CustomPresenter get() {
    // Field injection runs only after construction, so injected fields are still unset inside the
    // CustomPresenter constructor.
    CustomPresenter instance = new CustomPresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Each call returns a new factory wrapping the given injector and provider.
   */
  public static Factory<CustomPresenter> create(
      MembersInjector<CustomPresenter> membersInjector,
      Provider<ApiRepository> repositoryProvider) {
    return new CustomPresenterFactory(membersInjector, repositoryProvider);
  }
}
