/*
 * Pairs the cart given at construction with each validation response it maps, so the cart travels
 * beside the server result downstream.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import app.cart4.Cart
import gr.bribenor.com.clickdelivery.data.model.response.OrderValidateResponse
import io.reactivex.rxjava3.functions.Function

class CartWithResponseMapper(private val cart: Cart) :
    Function<OrderValidateResponse, Pair<Cart, OrderValidateResponse>> {
    override fun apply(it: OrderValidateResponse) = Pair(cart, it)
}
