/*
 * Implements SessionRepository by sending each call to CartManager, which keeps the cart and its
 * selected address.
 */
package gr.bribenor.com.clickdelivery.data.repository

import com.bribenor.domain.repository.SessionRepository
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager

class CartRepository(
    private val cartManager: CartManager
) : SessionRepository {

    override fun clearSelectedAddress() {
        // This only clears the address field. A full reset should use reset(true) instead.
        cartManager.selectedAddress = null
    }

    override fun reset(includeSelectedAddress: Boolean) {
        cartManager.reset(includeSelectedAddress)
    }

    override fun resetStoredAttributes() {
        cartManager.resetStoredAttributes()
    }
}
