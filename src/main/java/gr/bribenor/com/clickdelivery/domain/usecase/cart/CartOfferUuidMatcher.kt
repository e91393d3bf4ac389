/*
 * Matches a cart item when it is an offer whose uuid equals that of the given offer.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import app.cart3.CartModels
import app.cart3.CartOffer

class CartOfferUuidMatcher(private val cartOffer: CartOffer) : (CartModels) -> Boolean {
    override fun invoke(item: CartModels) = (item as? CartOffer)?.uuid == cartOffer.uuid
}
