/*
 * Maps an address list to whether it is empty, so a Single of addresses becomes a Single of
 * Boolean.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant

import io.reactivex.rxjava3.functions.Function
import address.Address

internal object AddressesEmptyMapper : Function<List<Address>, Boolean> {
    override fun apply(it: List<Address>): Boolean = it.isEmpty()
}
