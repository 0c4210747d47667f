/*
 * Builds InitPresenter instances for Dagger. Each get() constructs a presenter with an
 * ApiRepository from the provider, then runs the members injector, which sets the activity field,
 * before returning it.
 */
package app.presenter;

import app.api.ApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitPresenterFactory implements Factory<InitPresenter> {
  private final MembersInjector<InitPresenter> membersInjector;

  private final Provider<ApiRepository> repositoryProvider;

  public InitPresenterFactory(MembersInjector<InitPresenter> membersInjector,
      Provider<ApiRepository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InitPresenter get() {
    // activity is still null inside the constructor and is set only by the injector call that
    // follows.
    InitPresenter instance = new InitPresenter(repositoryProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Each call returns a new factory wrapping the given injector and provider.
   */
  public static Factory<InitPresenter> create(MembersInjector<InitPresenter> membersInjector,
      Provider<ApiRepository> repositoryProvider) {
    return new InitPresenterFactory(membersInjector, repositoryProvider);
  }
}
