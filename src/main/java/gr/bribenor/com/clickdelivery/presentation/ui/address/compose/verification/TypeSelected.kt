/*
 * View intent carrying one Address.AddressLabel value as the selected type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import address.Address
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class TypeSelected(
  val type: Address.AddressLabel
) : BaseViewModel.ViewIntent
