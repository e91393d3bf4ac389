/*
 * Dagger MembersInjector for ProductDetailsFragment. It holds two providers and, on each
 * injectMembers call, takes one value from each. It sets the presenter through
 * BaseMvpFragmentPresenterInjector and writes componentsDelegate straight into the fragment's
 * field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductDetailsMembersInjector implements MembersInjector<ProductDetailsFragment> {
  private final Provider<MenuItemPresenter> presenterProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  public ProductDetailsMembersInjector(
      Provider<MenuItemPresenter> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector<ProductDetailsFragment> create(
      Provider<MenuItemPresenter> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    return new ProductDetailsMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  public static void injectComponentsDelegate(ProductDetailsFragment instance,
      ComponentsDelegate componentsDelegate) {
    // A direct field write, so componentsDelegate must be visible to this class's package.
    instance.componentsDelegate = componentsDelegate;
  }

  @Override
  public void injectMembers(ProductDetailsFragment instance) {
    // The presenter is injected before the components delegate.
    BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
  }
}
