/*
 * Treats any error as the shop having no stored cart. It logs that without the throwable, then has
 * the presenter check for a product to show using the given shop options.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import app.shop.ShopOptions
import logging.Logger

internal class ShowProductOnMissingCart(
    private val shopId: Long,
    private val presenter: RestaurantShopPresenter,
    private val shopOptions: ShopOptions
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        Logger.log("There are no stored carts for shop with id: $shopId. Validating cart...")
        presenter.checkForShowProduct(shopOptions)
    }
}
