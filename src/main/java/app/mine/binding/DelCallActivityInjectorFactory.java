/*
 * Dagger members injector for DelCallActivity: it first runs the injector for its SimpleActivity
 * base, then fills mDataManager from an ApiRepository provider.
 */
package app.mine.binding;

import app.api.ApiRepository;

import dagger.MembersInjector;

import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.activity.DelCallActivity;

import javax.inject.Provider;

public final class DelCallActivityInjectorFactory implements MembersInjector<DelCallActivity> {
  private final MembersInjector<SimpleActivity> delegate;

  private final Provider<ApiRepository> appComponentProvider;

  public DelCallActivityInjectorFactory(MembersInjector<SimpleActivity> delegate,
      Provider<ApiRepository> appComponentProvider) {
    this.delegate = delegate;
    this.appComponentProvider = appComponentProvider;
  }

  /**
   * Static factory that does the same as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<DelCallActivity> create(
      MembersInjector<SimpleActivity> delegate,
      Provider<ApiRepository> appComponentProvider) {
    return new DelCallActivityInjectorFactory(delegate, appComponentProvider);
  }

  @Override
  public void injectMembers(DelCallActivity instance) {
    // A null instance is rejected before either injector runs, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, then the subclass field.
    delegate.injectMembers(instance);
    instance.mDataManager = appComponentProvider.get();
  }
}
