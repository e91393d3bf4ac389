/*
 * Predicate keeping only cart items that are offers and rejecting products and any other type.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import app.cart3.CartModels
import app.cart3.CartOffer

object OfferItemFilter : (CartModels) -> Boolean {
    override fun invoke(item: CartModels): Boolean {
        return item is CartOffer
    }
}
