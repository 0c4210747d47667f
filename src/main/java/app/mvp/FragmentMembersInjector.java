/*
 * Dagger MembersInjector for BaseFragment. It first runs the injector supplied for
 * SupportFragment, then sets the fragment's presenter field from the provider.
 */
package app.mvp;

import com.jalvelor.fentian.ui.base.BaseFragment;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import me.yokeyword.fragmentation.SupportFragment;

public final class FragmentMembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseFragment<T>> {
  private final MembersInjector<SupportFragment> supertypeInjector;
  private final Provider<T> presenterProvider;

  public FragmentMembersInjector(
      MembersInjector<SupportFragment> supertypeInjector, Provider<T> presenterProvider) {
    this.supertypeInjector =
        supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same arguments as the constructor. Each later injection calls
   * presenterProvider.get(), so whether fragments share a presenter depends on the provider's
   * scope.
   */
  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(
          MembersInjector<SupportFragment>supertypeInjector,
                                                                                                             Provider<T>
                                                                                                                 presenterProvider) {
    return new FragmentMembersInjector<T>(
        supertypeInjector,presenterProvider);
  }


  @Override
  public void injectMembers(BaseFragment<T> instance) {
    // A null instance fails here with NullPointerException before either injector touches it.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Supertype members are injected first, so the presenter assignment is the last step.
    supertypeInjector.injectMembers(instance);
      instance.presenter = presenterProvider.get();

  }
}
