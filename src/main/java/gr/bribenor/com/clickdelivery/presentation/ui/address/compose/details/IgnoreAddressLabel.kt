/*
 * A shared no-op label callback that accepts any label and discards it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import address.Address

internal object IgnoreAddressLabel : (Address.AddressLabel) -> Unit {
    override fun invoke(label: Address.AddressLabel) = Unit
}
