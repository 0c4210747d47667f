/*
 * Implements Dagger member injection for MarkListActivity. injectMembers rejects null, lets the
 * SimpleActivity injector fill the inherited members first, then sets the activity's presenter
 * field from the ApiRepository provider. create is a static factory equivalent to the constructor.
 */
package app.mine.binding;

import app.api.ApiRepository;
import dagger.MembersInjector;

import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.activity.MarkListActivity;

import javax.inject.Provider;

public final class MarkListActivityInjectorFactory implements MembersInjector<MarkListActivity> {
  private final MembersInjector<SimpleActivity> baseInjector;

  private final Provider<ApiRepository> presenterProvider;

  public MarkListActivityInjectorFactory(
      MembersInjector<SimpleActivity> baseInjector, Provider<ApiRepository> presenterProvider) {
    this.baseInjector = baseInjector;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MarkListActivity> create(
      MembersInjector<SimpleActivity> baseInjector, Provider<ApiRepository> presenterProvider) {
    return new MarkListActivityInjectorFactory(baseInjector, presenterProvider);
  }

  @Override
  public void injectMembers(MarkListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Runs after base injection and asks the provider on each injection; whether that yields a
    // fresh ApiRepository or a shared one depends on how the provider is bound.
    instance.presenter = presenterProvider.get();
  }
}
