/*
 * Uses the same injection scheme as the fragment injector, for BaseActivity. The SkinActivity
 * injector runs first, and then the activity's presenter field gets a value from the provider.
 */
package app.mvp;

import com.jalvelor.fentian.ui.base.BaseActivity;
import com.jalvelor.fentian.ui.base.SkinActivity;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PresenterActivityInjectorFactory<T extends BasePresenter>
    implements MembersInjector<BaseActivity<T>> {
  private final MembersInjector<SkinActivity> supertypeInjector;
  private final Provider<T> presenterProvider;

  public PresenterActivityInjectorFactory(
      MembersInjector<SkinActivity> supertypeInjector, Provider<T> presenterProvider) {
    this.supertypeInjector =
        supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns a new injector on each call, holding only the two given references.
   */
  public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(
          MembersInjector<SkinActivity>supertypeInjector,
                                                                                                             Provider<T>
                                                                                                                 presenterProvider) {
    return new PresenterActivityInjectorFactory<T>(
        supertypeInjector,presenterProvider);
  }


  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // Rejects a null instance with NullPointerException before any injection.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    supertypeInjector.injectMembers(instance);
      // Each injection takes a fresh get() result, and whether that is one shared instance or a
      // new one depends on the provider.
      instance.presenter = presenterProvider.get();

  }
}
