/*
 * Builds VideoCallPresenter instances for Dagger. Each get() constructs a new presenter with an
 * ApiRepository taken from the provider, then runs the members injector on it so its injected
 * fields are set before it is returned.
 */
package app.presenter;

import app.api.ApiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only the two collaborators passed in, so the factory keeps no per-instance state between
 * get() calls.
 */
public final class ContentPresenterFactory implements Factory<VideoCallPresenter> {
  private final MembersInjector<VideoCallPresenter> membersInjector;

  private final Provider<ApiRepository> repositoryProvider;

  public ContentPresenterFactory(
      MembersInjector<VideoCallPresenter> membersInjector,
      Provider<ApiRepository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoCallPresenter get() {
    VideoCallPresenter instance = new VideoCallPresenter(repositoryProvider.get());
    // Field injection runs only after the constructor returns, so injected fields are still unset
    // inside the VideoCallPresenter constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Each call returns a new factory wrapping the given injector and provider.
   */
  public static Factory<VideoCallPresenter> create(
      MembersInjector<VideoCallPresenter> membersInjector,
      Provider<ApiRepository> repositoryProvider) {
    return new ContentPresenterFactory(membersInjector, repositoryProvider);
  }
}
