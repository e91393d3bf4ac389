/*
 * Fills a CatalogSearchFragment's injected fields from two Dagger providers. The presenter is set
 * through the shared base-fragment injector, and the components delegate is written straight into
 * the fragment's field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CatalogSearchFragment_MembersInjector implements MembersInjector {
  private final Provider presenterProvider;

  private final Provider componentsDelegateProvider;

  public CatalogSearchFragment_MembersInjector(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector create(
      Provider presenterProvider,
      Provider componentsDelegateProvider) {
    return new CatalogSearchFragment_MembersInjector(presenterProvider, componentsDelegateProvider);
  }

  /**
   * Untyped MembersInjector entry point. Any argument that is not a CatalogSearchFragment fails
   * with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((CatalogSearchFragment) instance);
  }

  /**
   * Each call pulls a value from both providers, presenter first and then the delegate. Whether
   * these are fresh instances depends on how the providers are scoped.
   */
  public void injectMembers(CatalogSearchFragment instance) {
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (RestaurantMenuSearchPresenter) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance. It only assigns the field, and a
   * null argument is stored as given.
   */
  public static void injectComponentsDelegate(CatalogSearchFragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }
}
