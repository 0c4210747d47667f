package app.client.core.ui.main.activity;

import dagger.MembersInjector;

import app.api.ApiRepository;

import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.ComplainForMainActivity;

import javax.inject.Provider;

/**
 * Fills the injected fields of a ComplainForMainActivity: first the members declared on SimpleActivity,
 * then its own mInjectedRepo.
 */
public final class ComplainForMainActivityInjectorFactory implements MembersInjector<ComplainForMainActivity> {
    private final MembersInjector<SimpleActivity> supertypeInjector;

    private final Provider<ApiRepository> repositoryProvider;

    public ComplainForMainActivityInjectorFactory(MembersInjector<SimpleActivity> supertypeInjector, Provider<ApiRepository> repositoryProvider) {
        this.supertypeInjector = supertypeInjector;
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<ComplainForMainActivity> create(MembersInjector<SimpleActivity> supertypeInjector,
            Provider<ApiRepository> repositoryProvider) {
        return new ComplainForMainActivityInjectorFactory(supertypeInjector, repositoryProvider);
    }

    @Override public void injectMembers(ComplainForMainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.mInjectedRepo = repositoryProvider.get();
    }
}
