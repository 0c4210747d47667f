/*
 * Supplies a BlacklistActivity's dependencies through Dagger's MembersInjector. The SimpleActivity
 * injector fills the inherited members first, then an ApiRepository from the provider is assigned
 * to the activity's presenter field. Only the two collaborators given at construction are kept, so
 * one instance can serve any number of injections.
 */
package app.setting.binding;

import app.api.ApiRepository;
import dagger.MembersInjector;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.setting.activity.BlacklistActivity;

import javax.inject.Provider;

public final class BlacklistActivityInjectorFactory implements MembersInjector<BlacklistActivity> {
  private final MembersInjector<SimpleActivity> superInjector;

  private final Provider<ApiRepository> presenterProvider;

  public BlacklistActivityInjectorFactory(
      MembersInjector<SimpleActivity> superInjector,
      Provider<ApiRepository> presenterProvider) {
    this.superInjector = superInjector;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same result as the constructor, but the return type is the MembersInjector interface.
   */
  public static MembersInjector<BlacklistActivity> create(
      MembersInjector<SimpleActivity> superInjector,
      Provider<ApiRepository> presenterProvider) {
    return new BlacklistActivityInjectorFactory(superInjector, presenterProvider);
  }

  @Override
  public void injectMembers(BlacklistActivity instance) {
    // Null fails fast, before any member is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs first; the subclass's presenter is assigned only after it
    // succeeds.
    superInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }
}
