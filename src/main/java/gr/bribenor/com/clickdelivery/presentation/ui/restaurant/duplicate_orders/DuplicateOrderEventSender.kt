/*
 * Turns duplicate-order presenter calls into tracking objects posted on the EventBus. A sheet load
 * becomes a shop order event, a button click becomes click tracking data, and a help-center tap
 * becomes a help option event. The restaurant id and vertical identifier are null when the order
 * has no restaurant.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders

import org.greenrobot.eventbus.EventBus
import domain.order.UserOrder
import gr.bribenor.com.clickdelivery.tracker.ClickTrackingData
import gr.bribenor.com.clickdelivery.tracker.HelpOptionEvent
import gr.bribenor.com.clickdelivery.tracker.ShopOrderEvent

class DuplicateOrderEventSender(
    private val eventBus: EventBus
) : DuplicateOrderInteractor {

    override fun sendDuplicateOrderBottomSheetLoadedEvent(pageType: String, userOrder: UserOrder) {
        eventBus.post(
            ShopOrderEvent(
                userOrder.restaurant?.id,
                userOrder.restaurant?.vertical?.type?.identifier,
                userOrder.paymentType.value,
                userOrder.id,
                pageType
            )
        )
    }

    override fun sendDuplicateOrderClickedEvent(pageType: String, userOrder: UserOrder, clickType: String) {
        // Same fields as the loaded event, plus the click type placed before the page type.
        eventBus.post(
            ClickTrackingData(
                userOrder.restaurant?.id,
                userOrder.restaurant?.vertical?.type?.identifier,
                userOrder.paymentType.value,
                userOrder.id,
                clickType,
                pageType
            )
        )
    }

    override fun sendContactHelpCenterClickedEvent(orderId: Long, pageType: String) {
        // The help channel is always "chat", since the help button appears only when chat is
        // enabled.
        eventBus.post(HelpOptionEvent(orderId, "chat", pageType))
    }
}
