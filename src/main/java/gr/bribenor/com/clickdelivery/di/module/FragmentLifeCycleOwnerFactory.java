/*
 * Dagger factory supplying the AuthFlowListener that FragmentLifeCycleModule creates for a
 * Fragment. get() obtains the Fragment from its provider each time and passes it to the static
 * provideLifeCycleOwner. checkNotNull raises NullPointerException if the module returns null, so a
 * null listener is never injected.
 */
package gr.bribenor.com.clickdelivery.di.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import di.routing.AuthFlowListener;

public final class FragmentLifeCycleOwnerFactory implements Factory<AuthFlowListener> {
  private final Provider<Fragment> fragmentProvider;

  public FragmentLifeCycleOwnerFactory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public AuthFlowListener get() {
    return provideLifeCycleOwner(fragmentProvider.get());
  }

  public static FragmentLifeCycleOwnerFactory create(Provider<Fragment> fragmentProvider) {
    return new FragmentLifeCycleOwnerFactory(fragmentProvider);
  }

  public static AuthFlowListener provideLifeCycleOwner(Fragment fragment) {
    return Preconditions.checkNotNull(FragmentLifeCycleModule.INSTANCE.provideLifeCycleOwner(fragment));
  }
}
