/*
 * Groups a mutable list of cart products with a mutable list of cart offers.
 */
package app.cart3

class ProductOfferList(
    val products: MutableList<CartProduct>,
    val offers: MutableList<CartOffer>
)
