/*
 * Chooses the slot screen by how many slot groups the delivery method has. None, or a null list,
 * reports an error. Exactly one opens its options as a simple list, or reports an error if those
 * options are null. Two or more open the pager with every group.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity

import app.cart3.DeliveryMethod
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import app.lifecycle.DetachableImpl
import logging.Logger

class SlotPresenter : BasePresenterImpl<SlotActivityView, DetachableImpl>(DetachableImpl()), SlotActivityPresenter {

    override fun openNextScreen(domainDeliveryMethod: DeliveryMethod) {
        val size = domainDeliveryMethod.deliveryMethodSlots?.size ?: 0
        when {
            size == 0 -> {
                view?.onError()
                Logger.d("error is Empty")
            }
            size == 1 -> {
                domainDeliveryMethod.deliveryMethodSlots?.get(0)?.options?.let {
                    view?.onOpenSlotSimpleList(it)
                } ?: run {
                    Logger.d("error null")
                    view?.onError()
                }
            }
            else -> view?.onOpenSlotPager(domainDeliveryMethod.deliveryMethodSlots ?: arrayListOf())
        }
    }
}
