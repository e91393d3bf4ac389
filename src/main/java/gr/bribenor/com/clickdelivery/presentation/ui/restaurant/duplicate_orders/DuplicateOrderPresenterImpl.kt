/*
 * Presenter that forwards each duplicate-order UI callback straight to the event sender. It keeps
 * no state and makes no view calls.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders

import domain.order.UserOrder
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl

class DuplicateOrderPresenterImpl(
    interactor: DuplicateOrderEventSender
) : BasePresenterImpl<DuplicateOrderLoadingView, DuplicateOrderEventSender>(interactor), DuplicateOrderPresenter {

    override fun onDuplicateOrderBottomSheetLoaded(pageType: String, userOrder: UserOrder) {
        interactor.sendDuplicateOrderBottomSheetLoadedEvent(pageType, userOrder)
    }

    override fun onDuplicateOrderDrawerClicked(pageType: String, userOrder: UserOrder, clickType: String) {
        interactor.sendDuplicateOrderClickedEvent(pageType, userOrder, clickType)
    }

    /**
     * Both arguments are passed through unchanged and in the same order.
     */
    override fun onContactHelpCenterClicked(orderId: Long, pageType: String) {
        interactor.sendContactHelpCenterClickedEvent(orderId, pageType)
    }
}
