/*
 * Fills the injectable fields of a FanListActivity. It first runs the SimpleActivity injector for
 * inherited members, then sets relationApi from the ApiRepository provider. create() is a static
 * factory that does the same as calling the constructor.
 */
package app.mine.binding;

import dagger.MembersInjector;

import app.api.ApiRepository;

import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.activity.FanListActivity;

import javax.inject.Provider;

public final class FanListActivityInjectorFactory implements MembersInjector<FanListActivity> {

  private final MembersInjector<SimpleActivity> superInjector;

  private final Provider<ApiRepository> provAndroidApiRepositoryProvider;

  public FanListActivityInjectorFactory(MembersInjector<SimpleActivity> superInjector,
      Provider<ApiRepository> provAndroidApiRepositoryProvider) {
    this.superInjector = superInjector;
    this.provAndroidApiRepositoryProvider = provAndroidApiRepositoryProvider;
  }

  public static MembersInjector<FanListActivity> create(MembersInjector<SimpleActivity> superInjector,
      Provider<ApiRepository> provAndroidApiRepositoryProvider) {
    return new FanListActivityInjectorFactory(superInjector, provAndroidApiRepositoryProvider);
  }

  /**
   * A null target is rejected up front. Superclass injection runs before relationApi is set, and
   * the provider is asked for a value again on each call.
   */
  @Override public void injectMembers(FanListActivity target) {
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      this.superInjector.injectMembers(target);
      target.relationApi = provAndroidApiRepositoryProvider.get();
    }
  }
}
