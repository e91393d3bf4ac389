package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

/**
 * Fills ProductDetailsFragment's presenter and components delegate, calling get() on each provider
 * once per injectMembers call.
 */
public final class ProductDetailsMembersInjector implements yc.a_2<ProductDetailsFragment> {
  private final Ke.a_2<ProductDetailsPresenterImpl> presenterProvider;

  private final Ke.a_2<ComponentsDelegate> componentsDelegateProvider;

  public ProductDetailsMembersInjector(
      Ke.a_2<ProductDetailsPresenterImpl> presenterProvider,
      Ke.a_2<ComponentsDelegate> componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static yc.a_2<ProductDetailsFragment> create(
      Ke.a_2<ProductDetailsPresenterImpl> presenterProvider,
      Ke.a_2<ComponentsDelegate> componentsDelegateProvider) {
    return new ProductDetailsMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  public static void injectComponentsDelegate(ProductDetailsFragment instance,
      ComponentsDelegate componentsDelegate) {
    // Writes the field directly, so componentsDelegate must stay non-private and reachable from
    // this package.
    instance.componentsDelegate = componentsDelegate;
  }

  @Override
  public void injectMembers(ProductDetailsFragment instance) {
    // The presenter is set through the shared base injector before the delegate is assigned.
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
  }
}
