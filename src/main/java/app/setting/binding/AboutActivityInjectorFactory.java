/*
 * Supplies an AboutActivity's dependencies through Dagger's MembersInjector. The SimpleActivity
 * injector fills the inherited members first, then an ApiRepository from the provider is stored in
 * the activity's mApiService field. The object holds only the two collaborators passed in, so one
 * instance can inject many activities.
 */
package app.setting.binding;

import app.api.ApiRepository;
import dagger.MembersInjector;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.setting.activity.AboutActivity;

import javax.inject.Provider;

public final class AboutActivityInjectorFactory implements MembersInjector<AboutActivity> {
  private final MembersInjector<SimpleActivity> superInjector;

  private final Provider<ApiRepository> presenterProvider;

  public AboutActivityInjectorFactory(
      MembersInjector<SimpleActivity> superInjector,
      Provider<ApiRepository> presenterProvider) {
    this.superInjector = superInjector;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same result as the constructor, but the return type is the MembersInjector interface.
   */
  public static MembersInjector<AboutActivity> create(
      MembersInjector<SimpleActivity> superInjector,
      Provider<ApiRepository> presenterProvider) {
    return new AboutActivityInjectorFactory(superInjector, presenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // Null is rejected before anything is injected, so no partial injection can happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set before the subclass field, so the subclass part always sees an
    // injected base.
    superInjector.injectMembers(instance);
    instance.mApiService = presenterProvider.get();
  }
}
