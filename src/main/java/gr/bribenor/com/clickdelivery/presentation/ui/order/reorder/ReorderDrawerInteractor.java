/*
 * Declares the data side of the reorder drawer. It loads an order's items as display models,
 * updates cart offers and products, reports whether any item has a quantity, and adds the reorder
 * items to the cart. It also hands out and removes per-item max-quantity streams keyed by menu
 * item and offer id. Detach defaults to a nested helper that delegates to Detachable.DetachHelper,
 * so implementers get it without writing it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder;

import app.cart3.CartOffer;
import app.cart3.CartProduct;
import app.cart3.MaxQuantityInfo;
import app.lifecycle.Detachable;
import app.search.model.MenuItem;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ReorderDrawerInteractor extends Detachable {

    void updateCartOffer(CartOffer offer);

    void updateCartProduct(CartProduct product);

    boolean hasItemsWithQuantity();

    void addReorderProductsToCart();

    /**
     * Loads asynchronously as a Single, emitting the whole list once or an error.
     */
    Single<List<ComponentDataModel>> getReorder(long orderId);

    Flowable<MaxQuantityInfo> getFlowable(MenuItem item, int offerId);

    void removeFlowable(MenuItem item, int offerId);

    @Override
    default void detach() {
        DetachDefaults.detach(this);
    }

    abstract class DetachDefaults {
        public static void detach(ReorderDrawerInteractor detachable) {
            Detachable.DetachHelper.detach(detachable);
        }
    }
}
