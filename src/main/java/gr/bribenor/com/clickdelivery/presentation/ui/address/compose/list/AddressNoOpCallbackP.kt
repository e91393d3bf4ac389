/*
 * A callback that takes an Address and does nothing with it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import address.Address

private object AddressNoOpCallbackP : (Address) -> Unit {
    override fun invoke(it: Address) {}
}
