package app.client.core.ui.main.activity;

import dagger.MembersInjector;

import app.api.ApiRepository;

import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.RecRandomActivity;

import javax.inject.Provider;

/**
 * Fills the injected fields of a RecRandomActivity: first the members declared on SimpleActivity,
 * then its own presenter.
 */
public final class RecRandomActivityInjectorFactory implements MembersInjector<RecRandomActivity> {
    private final MembersInjector<SimpleActivity> supertypeInjector;

    private final Provider<ApiRepository> repositoryProvider;

    public RecRandomActivityInjectorFactory(MembersInjector<SimpleActivity> supertypeInjector, Provider<ApiRepository> repositoryProvider) {
        this.supertypeInjector = supertypeInjector;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<RecRandomActivity> create(MembersInjector<SimpleActivity> supertypeInjector,
            Provider<ApiRepository> repositoryProvider) {
        return new RecRandomActivityInjectorFactory(supertypeInjector, repositoryProvider);
    }

    @Override public void injectMembers(RecRandomActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.presenter = repositoryProvider.get();
    }
}
