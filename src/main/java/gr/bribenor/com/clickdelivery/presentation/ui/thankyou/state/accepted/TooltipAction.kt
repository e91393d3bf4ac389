/*
 * When invoked, opens the fragment's info dialog with the tooltip message that the fragment
 * derives from the captured tracking state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView

class TooltipAction(
        private val fragment: AcceptedOrderFragment,
        private val viewModel: OrderTrackingMapView.OrderTrackingState
) : () -> Unit {
    override fun invoke() {
        fragment.showInfoDialog(
                description = fragment.getTooltipDrawerMessage(viewModel)
        )
    }
}
