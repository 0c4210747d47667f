/*
 * Dagger members injector for GiftShopActivity. It delegates the SimpleActivity members to the
 * supplied injector first, then assigns giftApi from the ApiRepository provider, so inherited
 * fields are ready before this class's field.
 */
package app.ui.binding2;

import dagger.MembersInjector;

import app.api.ApiRepository;

import com.jalvelor.fentian.ui.base.SimpleActivity;
import com.jalvelor.fentian.ui.main.activity.GiftShopActivity;

import javax.inject.Provider;

public final class GiftShopActivityInjectorFactory implements MembersInjector<GiftShopActivity> {
    private final MembersInjector<SimpleActivity> membersInjector;

    private final Provider<ApiRepository> presenterProvider;

    public GiftShopActivityInjectorFactory(MembersInjector<SimpleActivity> membersInjector, Provider<ApiRepository> presenterProvider) {
        this.membersInjector = membersInjector;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Convenience factory that only forwards to the constructor.
     */
    public static MembersInjector<GiftShopActivity> create(MembersInjector<SimpleActivity> membersInjector,
                                                           Provider<ApiRepository> presenterProvider) {
        return new GiftShopActivityInjectorFactory(membersInjector, presenterProvider);
    }

    @Override public void injectMembers(GiftShopActivity instance) {
        // Fails fast with a descriptive NullPointerException before touching either injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        membersInjector.injectMembers(instance);
        // A value is fetched from the provider on each injection; whether it is shared is decided
        // by the provider's binding.
        instance.giftApi = presenterProvider.get();
    }
}
