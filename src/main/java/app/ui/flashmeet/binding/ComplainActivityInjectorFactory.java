/*
 * Dagger members injector for ComplainActivity: it first runs the injector supplied for the
 * SimpleActivity superclass, then sets presenter from the ApiRepository provider; create() is a
 * static shortcut to the constructor.
 */
package app.ui.flashmeet.binding;

import dagger.MembersInjector;

import app.api.ApiRepository;
import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.video.activity.ComplainActivity;

import java.util.Objects;

import javax.inject.Provider;

public final class ComplainActivityInjectorFactory implements MembersInjector<ComplainActivity> {
  private final MembersInjector<SimpleActivity> membersInjector;

  private final Provider<ApiRepository> presenterProvider;

  public ComplainActivityInjectorFactory(MembersInjector<SimpleActivity> membersInjector, Provider<ApiRepository> presenterProvider) {
    this.membersInjector = membersInjector;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComplainActivity> create(MembersInjector<SimpleActivity> membersInjector, Provider<ApiRepository> presenterProvider) {
    return new ComplainActivityInjectorFactory(membersInjector, presenterProvider);
  }

  @Override
  public void injectMembers(ComplainActivity instance) {
    // A null activity fails here with this message before any injection runs.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    membersInjector.injectMembers(instance);
    // get() runs on every injectMembers call; whether it returns a shared or a new ApiRepository
    // depends on the provider.
    instance.presenter = presenterProvider.get();
  }
}
