/*
 * Fills a ShopActivity's injected fields from four providers. injectMembers asks each provider for
 * a value in turn. It assigns the command invoker and presenter through
 * BaseMvpActivityMembersInjector, then the cart bottom-sheet and delivery-method delegates through
 * this class's static setters. Those setters write the activity's fields directly and can also be
 * called on their own.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop;

import dagger.MembersInjector;
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodPresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.components.ComponentCommandInvoker;

import javax.inject.Provider;

public final class ShopActivity_MembersInjector implements MembersInjector<ShopActivity> {
    private final Provider<ComponentCommandInvoker> commandInvokerProvider;
    private final Provider<CartBottomSheetDelegate> cartItemsBottomSheetDelegateProvider;
    private final Provider<DeliveryMethodPresenter> deliveryMethodsDelegateProvider;
    private final Provider<ShopPresenterImpl> presenterProvider;

    /**
     * Raw-typed parameters arrive as invoker, presenter, cart delegate, delivery delegate,
     * matching create's typed signature; the assignments follow that order, not the field
     * declaration order.
     */
    public ShopActivity_MembersInjector(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.commandInvokerProvider = provider;
        this.presenterProvider = provider2;
        this.cartItemsBottomSheetDelegateProvider = provider3;
        this.deliveryMethodsDelegateProvider = provider4;
    }

    public static MembersInjector<ShopActivity> create(Provider<ComponentCommandInvoker> provider, Provider<ShopPresenterImpl> provider2, Provider<CartBottomSheetDelegate> provider3, Provider<DeliveryMethodPresenter> provider4) {
        return new ShopActivity_MembersInjector(provider, provider2, provider3, provider4);
    }

    @Override
    public void injectMembers(ShopActivity shopActivity) {
        BaseMvpActivityMembersInjector.injectCommandInvoker(shopActivity, this.commandInvokerProvider.get());
        BaseMvpActivityMembersInjector.injectSetBasePresenter(shopActivity, this.presenterProvider.get());
        injectCartItemsBottomSheetDelegate(shopActivity, this.cartItemsBottomSheetDelegateProvider.get());
        injectDeliveryMethodsDelegate(shopActivity, this.deliveryMethodsDelegateProvider.get());
    }

    public static void injectCartItemsBottomSheetDelegate(ShopActivity shopActivity, CartBottomSheetDelegate cartBottomSheetDelegate) {
        shopActivity.cartItemsBottomSheetDelegate = cartBottomSheetDelegate;
    }

    public static void injectDeliveryMethodsDelegate(ShopActivity shopActivity, DeliveryMethodPresenter deliveryMethodPresenter) {
        shopActivity.deliveryMethodsDelegate = deliveryMethodPresenter;
    }
}
