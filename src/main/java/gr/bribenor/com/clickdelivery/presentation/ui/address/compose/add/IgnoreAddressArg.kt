/*
 * Function object that accepts a nullable Address and does nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import address.Address

private object IgnoreAddressArg : (Address?) -> Unit {
    override fun invoke(address: Address?) {}
}
