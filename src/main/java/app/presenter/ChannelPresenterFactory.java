/*
 * Builds VideoCallPresenter2 instances for Dagger. Each get() constructs a new presenter with an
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
public final class ChannelPresenterFactory implements Factory<VideoCallPresenter2> {
  private final MembersInjector<VideoCallPresenter2> membersInjector;

  private final Provider<ApiRepository> repositoryProvider;

  public ChannelPresenterFactory(
      MembersInjector<VideoCallPresenter2> membersInjector,
      Provider<ApiRepository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoCallPresenter2 get() {
    VideoCallPresenter2 instance = new VideoCallPresenter2(repositoryProvider.get());
    // Field injection runs only after the constructor returns, so injected fields are still unset
    // inside the VideoCallPresenter2 constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Each call returns a new factory wrapping the given injector and provider.
   */
  public static Factory<VideoCallPresenter2> create(
      MembersInjector<VideoCallPresenter2> membersInjector,
      Provider<ApiRepository> repositoryProvider) {
    return new ChannelPresenterFactory(membersInjector, repositoryProvider);
  }
}
