package gr.bribenor.com.clickdelivery.domain.usecase.cart

import app.cart3.CartModels
import app.cart3.CartOffer
import app.cart3.SelectedTransportMethod

/**
 * A non-offer item, or a null offer or an empty list, short-circuits to null, which does not match.
 */
class TransportMethodMatcher(private val transportMethod: SelectedTransportMethod) : (CartModels) -> Boolean {
    // matches offers whose transport methods leave out the selected key, which the caller removes
    override fun invoke(item: CartModels) =
        (item as? CartOffer)?.offer?.transportMethods?.takeIf { it.isNotEmpty() }?.contains(transportMethod.option?.key) == false
}
