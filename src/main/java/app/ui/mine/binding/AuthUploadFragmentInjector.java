/*
 * Fills an AuthUploadFragment's injected members: first everything SimpleFragment declares,
 * through the supertype injector, then the fragment's presenter field from an ApiRepository
 * provider. create is a plain factory that calls the constructor.
 */
package app.ui.mine.binding;

import dagger.MembersInjector;

import app.api.ApiRepository;

import com.jalvelor.fentian.ui.base.SimpleFragment;
import com.jalvelor.fentian.ui.mine.fragment.AuthUploadFragment;

import javax.inject.Provider;

public final class AuthUploadFragmentInjector
  implements MembersInjector<AuthUploadFragment>
{
  private final MembersInjector<SimpleFragment> supertypeInjector;

  private final Provider<ApiRepository> imModelProvider;

  public AuthUploadFragmentInjector(MembersInjector<SimpleFragment> supertypeInjector, Provider<ApiRepository> provider)
  {
    this.supertypeInjector = supertypeInjector;
    imModelProvider = provider;
  }

  public static MembersInjector<AuthUploadFragment> create(MembersInjector<SimpleFragment> supertypeInjector, Provider<ApiRepository> provider)
  {
    return new AuthUploadFragmentInjector(supertypeInjector, provider);
  }

  @Override
  public void injectMembers(AuthUploadFragment fragment)
  {
    if (fragment != null)
    {
      // Superclass members are injected first so they are in place before the subclass field is
      // set.
      supertypeInjector.injectMembers(fragment);
      // get() runs on every injection, so whether fragments share one ApiRepository depends on the
      // provider's scope.
      fragment.presenter = imModelProvider.get();
      return;
    }
    // A null fragment is rejected, not skipped.
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
