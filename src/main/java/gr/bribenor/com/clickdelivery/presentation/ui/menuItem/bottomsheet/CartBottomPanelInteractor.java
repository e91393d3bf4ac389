/*
 * Gives the cart bottom panel a stream of cart validation states and a one-shot read of the shop's
 * availability. detach goes to the shared Detachable helper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import app.cart3.CartValidationState;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

public interface CartBottomPanelInteractor extends app.lifecycle.Detachable {

    Flowable<CartValidationState> observeCart();

    Single<RestaurantAvailabilityState> getBottomPanelData();

    @Override
    default void detach() {
        // Forwards to the static helper so the default body lives in one place that implementers
        // can also call.
        CartBottomPanelInteractorDefaults.detach(this);
    }

    abstract class CartBottomPanelInteractorDefaults {

        public static void detach(CartBottomPanelInteractor it) {
            app.lifecycle.Detachable.DetachHelper.detach(it);
        }

    }

}
