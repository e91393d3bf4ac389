/*
 * Gives the address screen the selected address, the shop being viewed and the login state, and
 * saves address and serving-shop changes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import address.Address
import app.lifecycle.Detachable

interface AddressActivityInteractor : Detachable {
    val selectedAddress: Address?
    val defaultShopId: Long
    val isUserLoggedIn: Boolean
    /**
     * Callers that omit notifyProfile pass true.
     */
    fun updateAddress(address: Address, notifyProfile: Boolean = true)
    fun updateServingShop(shopId: Long?, notifyProfile: Boolean)
    override fun detach() = Detachable.DetachHelper.detach(this)
}
