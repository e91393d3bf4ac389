/*
 * Filters a mixed cart list with a TransportMethodMatcher for delivery. Only the offer whose
 * transport methods lack delivery is matched; the offer that also allows delivery and the plain
 * product are not.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import app.cart3.CartModels
import app.cart3.CartOffer
import app.cart3.CartProduct
import app.cart3.DeliveryMethodOption
import app.cart3.SelectedTransportMethod
import offer.Offer
import org.junit.Assert.assertEquals
import org.junit.Test

/** Choosing a transport method removes the cart's offers that leave it out (the takeaway-only offers for delivery). */
class TransportMethodMatcherTest {

    @Test
    fun deliveryMatchesTheTakeawayOnlyOffers() {
        val cart = listOf<CartModels>(
            CartOffer(offer = Offer(id = 10, transportMethods = listOf("takeaway"))),
            CartOffer(offer = Offer(id = 11, transportMethods = listOf("takeaway", "delivery"))),
            CartProduct(productId = "pita")
        )

        val matched = cart.filter(TransportMethodMatcher(SelectedTransportMethod(option = DeliveryMethodOption(key = "delivery"))))

        assertEquals(listOf(10L), matched.map { (it as CartOffer).offer?.id })
    }
}
