/*
 * A price, either plain or discounted alongside its undiscounted value.
 */
package gr.bribenor.com.clickdelivery.presentation.views

sealed class Price {
    data class Normal(val price: Double) : Price()
    data class Discount(val price: Double, val priceWithoutDiscount: Double) : Price()
}
