/*
 * Declares the navigation, result and loading callbacks that an address screen view must
 * implement, with one goTo method per address step.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

interface AddressView : BaseView {
    fun goToAddressMap(address: Address?, showEditPin: Boolean)
    fun goToAddressMapVerification(address: Address?)
    fun goToAddressList(shopId: Long? = null, addresses: List<Address>? = null)
    /**
     * Edit and delete controls are on unless the caller passes false.
     */
    fun goToAddressDetails(address: Address?, showEdit: Boolean = true, showDelete: Boolean = true)
    /**
     * navigateToExploreShops defaults to true, while shopProfileFlow has no default.
     */
    fun goToAddressInput(shopProfileFlow: Boolean, navigateToExploreShops: Boolean = true)
    fun goToExploreShops()
    fun updateAddress(address: Address?)
    fun finishActivity()
    fun setResult(address: Address?)
    fun refreshAddresses()
    override fun dismissLoading()
    override fun showCancelableLoading()
    override fun showLoading()
}
