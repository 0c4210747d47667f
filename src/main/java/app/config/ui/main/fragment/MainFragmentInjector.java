/*
 * Dagger members injector for MainFragment. It first fills the inherited SimpleFragment members
 * through a delegate injector, then sets the fragment's presenter field from a provider.
 */
package app.config.ui.main.fragment;

import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.main.fragment.MainFragment;

import javax.inject.Provider;

import app.api.ApiRepository;
import dagger.MembersInjector;

/**
 * 向 MainFragment 注入父类 SimpleFragment 的成员以及 presenter。
 */
public final class MainFragmentInjector implements MembersInjector<MainFragment> {
    private final MembersInjector<SimpleFragment> membersInjector;
    private final Provider<ApiRepository> presenterProvider;

    public MainFragmentInjector(MembersInjector<SimpleFragment> membersInjector, Provider<ApiRepository> presenterProvider) {
        this.membersInjector = membersInjector;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainFragment> create(MembersInjector<SimpleFragment> membersInjector, Provider<ApiRepository> presenterProvider) {
        return new MainFragmentInjector(membersInjector, presenterProvider);
    }

    @Override
    public void injectMembers(MainFragment fragment) {
        // A null fragment is rejected with a NullPointerException before either injection step
        // runs.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Superclass members are injected first, so they are already set when presenter is
            // assigned.
            this.membersInjector.injectMembers(fragment);
            // Takes whatever the provider returns at this call; the provider's scope decides
            // whether fragments share one instance.
            fragment.presenter = this.presenterProvider.get();
        }
    }
}
