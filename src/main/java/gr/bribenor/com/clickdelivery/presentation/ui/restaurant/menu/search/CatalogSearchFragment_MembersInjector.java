package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

public final class CatalogSearchFragment_MembersInjector implements yc.a_2 {
  private final Ke.a_2 presenterProvider;

  private final Ke.a_2 componentsDelegateProvider;

  public CatalogSearchFragment_MembersInjector(
      Ke.a_2 presenterProvider,
      Ke.a_2 componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static yc.a_2 create(
      Ke.a_2 presenterProvider,
      Ke.a_2 componentsDelegateProvider) {
    return new CatalogSearchFragment_MembersInjector(presenterProvider, componentsDelegateProvider);
  }

  /**
   * Untyped entry point; anything other than a CatalogSearchFragment fails the cast with
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((CatalogSearchFragment) instance);
  }

  /**
   * Each call asks both providers again, and the presenter goes in through the base-class injector
   * before the delegate is set.
   */
  public void injectMembers(CatalogSearchFragment instance) {
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (RestaurantMenuSearchPresenter) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
  }

  public static void injectComponentsDelegate(CatalogSearchFragment instance,
      ComponentsDelegate componentsDelegate) {
    // Assigned directly, so the field must stay visible to this package.
    instance.componentsDelegate = componentsDelegate;
  }
}
