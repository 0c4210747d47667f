/*
 * Fills the injectable members of a WhoVisitedMeActivity. injectMembers first hands the instance
 * to the SimpleActivity injector, then sets visitedService from the ApiRepository provider. create
 * is a static factory that calls the constructor with the same two arguments.
 */
package app.mine.binding;

import dagger.MembersInjector;

import app.api.ApiRepository;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.mine.activity.WhoVisitedMeActivity;

import javax.inject.Provider;

public final class WhoVisitedMeActivityInjectorFactory implements MembersInjector<WhoVisitedMeActivity> {
  private final MembersInjector<SimpleActivity> membersInjector;

  private final Provider<ApiRepository> provider;

  public WhoVisitedMeActivityInjectorFactory(MembersInjector<SimpleActivity> membersInjector,
      Provider<ApiRepository> provider) {
    this.membersInjector = membersInjector;
    this.provider = provider;
  }

  public static MembersInjector<WhoVisitedMeActivity> create(
      MembersInjector<SimpleActivity> membersInjector, Provider<ApiRepository> provider) {
    return new WhoVisitedMeActivityInjectorFactory(membersInjector, provider);
  }

  @Override
  public void injectMembers(WhoVisitedMeActivity instance) {
    // A null instance is rejected before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's field, so the SimpleActivity part is
    // filled by the time visitedService is assigned.
    membersInjector.injectMembers(instance);
    // The provider is queried once on each injectMembers call.
    instance.visitedService = provider.get();
  }
}
