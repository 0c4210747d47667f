/*
 * Injects a SettingActivity in two steps: first the SimpleActivity injector fills the inherited
 * members, then mCallLogRepo is set from the ApiRepository provider. create() only wraps the
 * constructor, and neither stored dependency changes after construction.
 */
package app.setting.binding;

import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.setting.activity.SettingActivity;

import app.api.ApiRepository;
import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class SettingActivityInjectorFactory implements MembersInjector<SettingActivity> {
  private final MembersInjector<SimpleActivity> membersInjector;

  private final Provider<ApiRepository> presenterProvider;

  public SettingActivityInjectorFactory(MembersInjector<SimpleActivity> membersInjector, Provider<ApiRepository> presenterProvider) {
    this.membersInjector = membersInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // A null instance fails fast with a NullPointerException before any injection runs.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    membersInjector.injectMembers(instance);
    // Runs after the superclass injection. get() is called on every injection, so whether
    // activities share one repository depends on the provider's scope.
    instance.mCallLogRepo = presenterProvider.get();
  }

  public static MembersInjector<SettingActivity> create(MembersInjector<SimpleActivity> membersInjector, Provider<ApiRepository> presenterProvider) {
    return new SettingActivityInjectorFactory(membersInjector, presenterProvider);
  }
}
