/*
 * Declares the data operations behind the shop screen: recent cart products for a string key, the
 * weighted-items dialog flag, product-type suggestions for reminders, the order step, and per-item
 * max-quantity streams from ItemFlowableProvider. The interface is Detachable, and
 * ShopInteractorHelper exposes the default detach for implementers.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop;

import app.cart3.CartProduct;
import app.cart3.MaxQuantityInfo;
import app.lifecycle.Detachable;
import app.search.model.MenuItem;
import com.bribenor.domain.usecase.ItemFlowableProvider;
import gr.bribenor.com.clickdelivery.presentation.views.reminder.ReminderItem;
import product.Product;
import reminders.Reminder;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ShopInteractor extends Detachable, ItemFlowableProvider {
    void clearViewingShop();

    @Override
    void detach();

    @Override
    Flowable<MaxQuantityInfo> getFlowable(MenuItem cartItem, int i);

    List<CartProduct> getRecentCartProducts(String str);

    Single<Boolean> getShouldShowWeightedItemsDialog();

    Single<ReminderItem> getSuggestedProductType(Product product, Reminder reminder);

    @Override
    void removeFlowable(MenuItem cartItem, int i);

    void setShopProfileOrderStep();

    /**
     * Static holder so an implementation can hand detach to Detachable's default behaviour.
     */
    abstract class ShopInteractorHelper {
        // Falls back to the default detach behaviour of Detachable
        public static void detach(ShopInteractor shopInteractor) {
            Detachable.DetachHelper.detach(shopInteractor);
        }
    }
}
