/*
 * On each purge result, whatever the resource type, logs the shop id, which may be null, then has
 * the presenter validate the cart.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import resource.Resource
import logging.Logger

internal class PurgeCartCompleteHandler(
    private val shopId: Long?,
    private val presenter: RestaurantShopPresenter
) : (Resource<*>) -> Unit {

    override fun invoke(it: Resource<*>) {
        Logger.log("[CART] > purgeCart($shopId) > onComplete()")
        presenter.validateCart()
    }
}
