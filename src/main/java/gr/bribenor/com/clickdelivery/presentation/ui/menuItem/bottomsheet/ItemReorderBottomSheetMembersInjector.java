/*
 * Injects an ItemReorderBottomSheet's presenter and components delegate from two providers held as
 * raw types. create builds an injector over those providers. On each call, injectMembers pulls one
 * value from each provider and assigns it to the instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ItemReorderBottomSheetMembersInjector implements MembersInjector {

    /**
     * Raw Provider, so the presenter type is only checked by the cast in injectMembers.
     */
    private final Provider presenterProvider;

    private final Provider componentsDelegateProvider;

    public ItemReorderBottomSheetMembersInjector(Provider presenterProvider, Provider componentsDelegateProvider) {
        this.presenterProvider = presenterProvider;
        this.componentsDelegateProvider = componentsDelegateProvider;
    }

    public static MembersInjector create(Provider presenterProvider, Provider componentsDelegateProvider) {
        return new gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheetMembersInjector(presenterProvider, componentsDelegateProvider);
    }

    /**
     * Assigns the field directly, so componentsDelegate must be visible from this package; a null
     * argument is stored as-is.
     */
    public static void injectComponentsDelegate(gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet itemReorderBottomSheet, gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate ComponentsDelegate) {
        itemReorderBottomSheet.componentsDelegate = ComponentsDelegate;
    }

    /**
     * Casts any object to ItemReorderBottomSheet, throwing ClassCastException for other types.
     */
    public void injectMembers(java.lang.Object instance) {
        injectMembers((gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet) instance);
    }

    public void injectMembers(gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet instance) {
        // The presenter provider must return a RestaurantMenuItemPresenter, or the cast throws. The
        // presenter is set before the delegate.
        gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetMembersInjector.injectSetBasePresenter(instance, ((gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.RestaurantMenuItemPresenter) presenterProvider.get()));
        // The delegate provider's value is cast to ComponentsDelegate, so a provider of another
        // type fails here after the presenter is already set.
        gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheetMembersInjector.injectComponentsDelegate(instance, ((gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate) componentsDelegateProvider.get()));
    }
}
