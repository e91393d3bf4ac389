/*
 * Combines a Boolean and a cart by ignoring the Boolean and returning the cart unchanged.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import app.cart4.Cart
import io.reactivex.rxjava3.functions.BiFunction

object CartPassThrough : BiFunction<Boolean, Cart, Cart> {
    override fun apply(t1: Boolean, cart: Cart) = cart
}
