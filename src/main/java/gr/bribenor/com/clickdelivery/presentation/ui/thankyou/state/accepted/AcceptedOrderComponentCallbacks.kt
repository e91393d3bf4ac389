/*
 * Turns clicks and commands from the accepted-order list items into navigation, contact, web-page
 * or bottom-sheet actions. Every command goes through executeCommand, which wraps it alone in a
 * CommandsContextWrapper with a null first argument and hands it to the owning fragment. onClick
 * picks the action by the item uuid and uses the order data captured at construction. The
 * quantity-stream, render and swipe hooks do nothing here.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import app.action.Action
import app.action.Command
import app.action.CommandsContextWrapper
import app.action.Destination
import app.action.TriggerCommand
import app.action.UserOrderParameters
import app.action.WebPageParameters
import app.cart3.MaxQuantityInfo
import app.search.model.MenuItem
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.alergy.AllergensBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.ThankYouPill
import io.reactivex.rxjava3.core.Flowable
import app.order.accepted.ThankYouOrderViewInfo

class AcceptedOrderComponentCallbacks(
        private val orderInfo: ThankYouOrderViewInfo,
        private val fragment: AcceptedOrderFragment
) : ComponentCallbacks {

    override fun executeCommand(command: Command) {
        fragment.executeCommands(CommandsContextWrapper(null, listOf(command)))
    }

    /**
     * No quantity stream is offered: every item gets null.
     */
    override fun getFlowable(cartItem: MenuItem, position: Int): Flowable<MaxQuantityInfo>? = null

    override fun removeFlowable(cartItem: MenuItem, position: Int) {
    }

    override fun onRender(uuid: String) {
    }

    override fun onSwipe(uuid: String) {
    }

    override fun onClick(uuid: String) {
        // A uuid that matches no branch is ignored.
        when (uuid) {
            ThankYouPill.ORDER_DETAILS.uuid -> {
                val userOrderParameters = UserOrderParameters(orderInfo.orderId, true)
                // The analytics event is posted before navigating. If the presenter is null, only
                // the navigation happens.
                fragment.presenter?.postOrderDetailsPillClickedEvent()
                executeCommand(Destination.UserOrder(userOrderParameters))
            }
            ThankYouPill.CONTACT.uuid -> {
                // Passes the order's own-delivery flag, chat flag and store phone through
                // Action.Contact, with null for both TriggerCommand context arguments.
                executeCommand(TriggerCommand(
                        null,
                        null,
                        Action.Contact(
                                orderId = orderInfo.orderId,
                                isOrderOwnDelivery = orderInfo.isOrderOwnDelivery,
                                isChatEnabled = orderInfo.isChatEnabled,
                                storePhone = orderInfo.storePhone
                        )
                ))
            }
            ThankYouPill.DONATE.uuid -> {
                fragment.presenter?.postDonatePillClickedEvent()
                val donate = ThankYouPill.DONATE
                // If the fragment has no context, both title and url are null, but the WebPage
                // command is still executed.
                val title = fragment.context?.getString(donate.titleRes)
                // The format string receives the order id as text, followed by csrId.
                val url = fragment.context?.getString(
                        R.string.url_csr_donate,
                        orderInfo.orderId.toString(),
                        orderInfo.csrId
                )
                executeCommand(
                        Destination.WebPage(
                                WebPageParameters(
                                        title = title,
                                        url = url
                                )
                        )
                )
            }
            "allergens" -> {
                val sheet = AllergensBottomSheet.newInstance()
                // The sheet is shown on the child fragment manager, so this fragment owns it.
                sheet.show(fragment.childFragmentManager, sheet.tag)
            }
        }
    }
}
