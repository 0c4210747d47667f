/*
 * Implements FragmentComponent by hand in the form Dagger generates. The Builder collects a
 * FragmentModule and an AppComponent, and the constructor wires a graph of providers and members
 * injectors once. Presenters get the scoped Activity from the module and the ApiRepository from
 * the AppComponent. Fragments then receive either a presenter or the repository directly. Every
 * inject method only delegates to the injector built for its fragment type, so all state lives in
 * the fields that initialize sets.
 */
package app.di.component;

import android.app.Activity;

import app.api.ApiRepository;
import app.di.module.FragmentActivityFactory;
import app.di.module.FragmentModule;
import app.presenter.HomeListMembersInjector;
import app.presenter.HomeListPresenter;
import app.presenter.HomeListPresenterFactory;
import app.presenter.HomePresenter2;
import app.presenter.HomePresenterFactory2;
import app.presenter.HomePresenterMembersInjector;
import app.mvp.FragmentMembersInjector;
import app.config.ui.main.fragment.MainFragmentInjector;
import app.ui.mine.binding.AuthUploadFragmentInjector;

import com.jalvelor.fentian.ui.base.BaseFragment;
import com.jalvelor.fentian.ui.main.fragment.MainFragment;
import com.jalvelor.fentian.ui.main.fragment.MainListFragment;
import com.jalvelor.fentian.ui.mine.fragment.AuthUploadFragment;
import com.jalvelor.fentian.ui.mine.fragment.MineFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.Objects;

import javax.inject.Provider;

public final class FragmentComponentImpl implements FragmentComponent {
  private Provider<Activity> activityProvider;

  private MembersInjector<HomePresenter2> mineFragmentMembersInjector;

  private Provider<ApiRepository> repositoryProvider;

  private Provider<HomePresenter2> fragmentViewModelProvider;

  private MembersInjector<BaseFragment<HomePresenter2>> baseFragmentMembersInjector;

  private MembersInjector<MineFragment> mineFragmentInjector;

  private MembersInjector<MainFragment> mainFragmentInjector;

  private MembersInjector<AuthUploadFragment> authUploadFragmentInjector;

  private MembersInjector<HomeListPresenter> fragmentPresenterFactory;

  private Provider<HomeListPresenter> presenterProvider;

  private MembersInjector<BaseFragment<HomeListPresenter>> baseFragmentPresenterInjector;

  private MembersInjector<MainListFragment> mainListFragmentInjector;

  private FragmentComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order, because each create call reads earlier fields at that
   * moment. Moving an assignment above the fields it uses would hand null providers to the
   * factories.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // ScopedProvider caches the first Activity it returns, so every presenter and getActivity
    // share one instance for the component's lifetime.
    this.activityProvider =
        ScopedProvider.create(FragmentActivityFactory.create(builder.fragmentModule));

    this.mineFragmentMembersInjector =
        HomePresenterMembersInjector.create(
            MembersInjectors.noOp(), activityProvider);


    // The repository is fetched from the AppComponent on every get(). A null result fails at once
    // with NullPointerException instead of reaching a presenter.
    this.repositoryProvider =
        new Factory<ApiRepository>() {
          private final AppComponent appComponent = builder.appComponent;
          @Override
          public ApiRepository get() {
            return Objects.requireNonNull(
                appComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // HomePresenter2 instances are built with the repository and then given the Activity through
    // the members injector above. Unlike activityProvider, this provider is not wrapped in
    // ScopedProvider.
    this.fragmentViewModelProvider =
        HomePresenterFactory2.create(mineFragmentMembersInjector, repositoryProvider);

    this.baseFragmentMembersInjector =
        FragmentMembersInjector.<HomePresenter2>create(
            MembersInjectors.noOp(),
            fragmentViewModelProvider);

    // MineFragment is injected through the BaseFragment<HomePresenter2> injector, which is fed by
    // fragmentViewModelProvider.
    this.mineFragmentInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    // MainFragment and AuthUploadFragment take the repository directly instead of a presenter.
    this.mainFragmentInjector =
        MainFragmentInjector.create(
            MembersInjectors.noOp(), repositoryProvider);

    this.authUploadFragmentInjector =
        AuthUploadFragmentInjector.create(
            MembersInjectors.noOp(), repositoryProvider);

    // Same pattern as HomePresenter2: HomeListPresenter gets the Activity by members injection and
    // the repository through its factory.
    this.fragmentPresenterFactory =
        HomeListMembersInjector.create(
            MembersInjectors.noOp(), activityProvider);

    this.presenterProvider =
        HomeListPresenterFactory.create(
            fragmentPresenterFactory, repositoryProvider);

    this.baseFragmentPresenterInjector =
        FragmentMembersInjector.<HomeListPresenter>create(
            MembersInjectors.noOp(),
            presenterProvider);

    // MainListFragment receives its HomeListPresenter through the base-fragment injector.
    this.mainListFragmentInjector =
        MembersInjectors.delegatingTo(baseFragmentPresenterInjector);
  }

  @Override
  public void injectMineFragment(MineFragment fragment) {
    mineFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectMainListFragment(MainListFragment fragment) {
    mainListFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectMainFragment(MainFragment fragment) {
    mainFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectAuthUploadFragment(AuthUploadFragment fragment) {
    authUploadFragmentInjector.injectMembers(fragment);
  }

  /**
   * The first call resolves FragmentModule.provideActivity and caches the result. It throws
   * NullPointerException if the fragment has no Activity at that moment.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Both dependencies are required. The setters reject null at once, and build() throws
   * IllegalStateException for any that was never set.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new FragmentComponentImpl(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Objects.requireNonNull(fragmentModule, "fragmentModule");
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Objects.requireNonNull(appComponent, "appComponent");
      return this;
    }
  }
}
