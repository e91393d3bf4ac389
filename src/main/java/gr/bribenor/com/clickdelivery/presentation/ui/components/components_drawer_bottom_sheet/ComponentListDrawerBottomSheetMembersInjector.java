/*
 * Assigns the components delegate straight into the bottom sheet's field, so that field must stay
 * non-private and visible from this package.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

public final class ComponentListDrawerBottomSheetMembersInjector {
  private ComponentListDrawerBottomSheetMembersInjector() {
  }

  public static void injectComponentsDelegate(ComponentListDrawerBottomSheet instance, ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }
}
