/*
 * Empties the cart manager's collection of shown message uuids as a side step, then passes the
 * resource through unchanged.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import io.reactivex.rxjava3.functions.Function
import resource.Resource

object ShownMessagesClearer : Function<Resource<*>, Resource<*>> {
    override fun apply(cart: Resource<*>): Resource<*> {
        CartManager.getInstance().shownMessageUuids.clear()
        return cart
    }
}
