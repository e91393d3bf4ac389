/*
 * Declares what the explore-shops screen must offer beyond BaseView. That covers refreshing
 * content (optionally for a new address), checking location permissions, and routing to address
 * confirmation, editing or creation. It also covers showing loading, errors, address-change
 * messages, a tooltip and an address list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

interface ExploreShopsView: BaseView {
    fun refresh(isNewAddress: Boolean = false)
    fun checkLocationPermissions()
    fun goToAddressConfirmation(address: Address)
    fun goToAddressEdit(address: Address)
    fun goToNewAddress()
    fun showAddressChangedMessage(byCurrentLocation: Boolean = false)
    fun showAddressChangedTooltip()
    override fun dismissLoading()
    fun showErrorBottomSheet()
    fun startRefreshingContent(withDelay: Long)
    fun showAddressesBottomSheet(addresses: List<Address>)
    override fun showCancelableLoading()
    override fun showLoading()
}
