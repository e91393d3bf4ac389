/*
 * Holds one shared callback that ignores any AddressLabel passed to it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import address.Address.AddressLabel

private val OptionNoOpConsumer: (AddressLabel) -> Unit = {}
