package app.mine.binding;

import dagger.MembersInjector;

import app.api.ApiRepository;

import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.activity.UpdateToGoddessActivity;

import javax.inject.Provider;

/**
 * This class injects dependencies into the mMembers of {@link UpdateToGoddessActivity}.<br/>
 * Any field or method with an {@code @Inject} annotation is considered a dependency.
 */
public final class UpdateToGoddessActivityInjectorFactory implements MembersInjector<UpdateToGoddessActivity> {
  /**
   * A member-injector for the superclass {@link SimpleActivity}.
   */
  private final MembersInjector<SimpleActivity> baseInjector;

  private final Provider<ApiRepository> presenterProvider;

  /**
   * Neither argument is checked for null here. A null provider fails only when injectMembers runs.
   */
  public UpdateToGoddessActivityInjectorFactory(MembersInjector<SimpleActivity> baseInjector, Provider<ApiRepository> presenterProvider) {
    this.baseInjector = baseInjector;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that returns the instance typed as the interface.
   */
  public static MembersInjector<UpdateToGoddessActivity> create(MembersInjector<SimpleActivity> baseInjector, Provider<ApiRepository> presenterProvider) {
      return new UpdateToGoddessActivityInjectorFactory(baseInjector, presenterProvider);  
  }

  /**
   * Injects dependencies into the mMembers of {@link UpdateToGoddessActivity}. Injection of the
   * superclass mMembers are also included.
   *
   */
  @Override
  public void injectMembers(UpdateToGoddessActivity instance) {
    // A null instance is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, then girlRepository. get() runs on every
    // injection, so sharing one repository depends on the provider.
    baseInjector.injectMembers(instance);
    instance.girlRepository = presenterProvider.get();
  }
}
