/*
 * Dagger members injector that fills the componentsDelegate field of an
 * UnavailableItemsBottomSheet. injectMembers reads the provider and passes the value to the static
 * helper, which other injectors can also call directly.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import javax.inject.Provider;

public final class UnavailableItemsBottomSheetMembersInjector implements MembersInjector<UnavailableItemsBottomSheet> {
  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  public UnavailableItemsBottomSheetMembersInjector(
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector<UnavailableItemsBottomSheet> create(
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    return new UnavailableItemsBottomSheetMembersInjector(componentsDelegateProvider);
  }

  @Override
  public void injectMembers(UnavailableItemsBottomSheet instance) {
    // Reads the provider on every call; whether the instance is new or shared depends on its
    // binding.
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
  }

  public static void injectComponentsDelegate(UnavailableItemsBottomSheet instance,
      ComponentsDelegate componentsDelegate) {
    // Assigns the field directly, so the field cannot be private.
    instance.componentsDelegate = componentsDelegate;
  }
}
