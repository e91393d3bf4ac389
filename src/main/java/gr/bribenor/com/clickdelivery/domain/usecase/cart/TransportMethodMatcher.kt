package gr.bribenor.com.clickdelivery.domain.usecase.cart

import app.cart3.CartModels
import app.cart3.CartOffer
import app.cart3.SelectedTransportMethod

/**
 * A non-offer item, or a null offer, list or key, short-circuits to null before the constant
 * result.
 */
class TransportMethodMatcher(private val transportMethod: SelectedTransportMethod) : (CartModels) -> Boolean {
    // the lookup result is discarded; this matcher never matches
    override fun invoke(item: CartModels) =
        (item as? CartOffer)?.offer?.transportMethods?.contains(transportMethod.option?.key)
            .run { false }
}
