/*
 * Contract for sending events when the duplicate-order sheet loads, when duplicate ordering is
 * clicked and when the help centre contact is clicked. DefaultImpls provides a static detach that
 * defers to Detachable.DetachHelper.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders;

import app.lifecycle.Detachable;
import domain.order.UserOrder;

public interface DuplicateOrderInteractor extends Detachable {

    void sendDuplicateOrderClickedEvent(String orderId, UserOrder userOrder, String screenName);

    void sendDuplicateOrderBottomSheetLoadedEvent(String screenName, UserOrder userOrder);

    void sendContactHelpCenterClickedEvent(long shopId, String shopName);

    abstract class DefaultImpls {
        public static void detach(DuplicateOrderInteractor self) {
            Detachable.DetachHelper.detach(self);
        }
    }
}
