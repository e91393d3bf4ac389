/*
 * Sets out the shop screen presenter's contract: product and offer clicks, cart updates and
 * activity resume, plus the item flowable methods inherited from ItemFlowableProvider.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop

import com.bribenor.domain.usecase.ItemFlowableProvider
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import offer.Offer
import product.Product
import reminders.Reminder

interface ShopPresenter : BasePresenter, ItemFlowableProvider {
    fun onProductItemCartUpdated()
    fun onProductClicked(
        product: Product,
        reminder: Reminder?,
        showBottomComponents: Boolean = true
    )

    fun shopActivityResumed()
    fun clearViewingShop()
    fun onOfferClicked(offer: Offer, couponCode: String? = null)
}
