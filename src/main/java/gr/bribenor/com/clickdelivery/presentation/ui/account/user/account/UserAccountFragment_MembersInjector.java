/*
 * Injects the account fragment's presenter through BaseMvpFragmentPresenterInjector, and assigns
 * its components delegate straight to the fragment's field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserAccountFragment_MembersInjector implements MembersInjector {
  private final Provider presenterProvider;

  private final Provider componentsDelegateProvider;

  public UserAccountFragment_MembersInjector(Provider presenterProvider,
      Provider componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector create(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    return new UserAccountFragment_MembersInjector(presenterProvider, componentsDelegateProvider);
  }

  /**
   * An argument that is not a UserAccountFragment throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((UserAccountFragment) instance);
  }

  /**
   * The presenter is set before the delegate. Each provider is asked once per call and must yield
   * a UserAccountPresenter and a ComponentsDelegate, or the casts throw.
   */
  public void injectMembers(UserAccountFragment instance) {
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (UserAccountPresenter) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }

  /**
   * Static, so the delegate can be assigned without an injector instance or a Provider.
   */
  public static void injectComponentsDelegate(UserAccountFragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }
}
