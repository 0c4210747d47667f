package app.mine.binding;

import dagger.MembersInjector;

import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.activity.ForgetPwdActivity;

/**
 * This class injects dependencies into the mMembers of {@link ForgetPwdActivity}.<br/>
 * Any field or method with an {@code @Inject} annotation is considered a dependency.
 */
public final class ForgetPwdActivityInjectorFactory implements MembersInjector<ForgetPwdActivity> {
  /**
   * A member-injector for the superclass {@link SimpleActivity}.
   */
  private final MembersInjector<SimpleActivity> baseInjector;

  public ForgetPwdActivityInjectorFactory(MembersInjector<SimpleActivity> baseInjector) {
    this.baseInjector = baseInjector;
  }

  public static MembersInjector<ForgetPwdActivity> create(MembersInjector<SimpleActivity> baseInjector) {
      return new ForgetPwdActivityInjectorFactory(baseInjector);  
  }

  /**
   * Injects dependencies into the mMembers of {@link ForgetPwdActivity}. Injection of the
   * superclass mMembers are also included.
   *
   */
  @Override
  public void injectMembers(ForgetPwdActivity instance) {
    // A null instance is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only superclass members are injected; this injector sets no field on ForgetPwdActivity.
    baseInjector.injectMembers(instance);
    instance.getLayoutId();
  }
}
