/*
 * A view intent that carries the entered phone number text, compared by value.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel

data class PhoneNumberChanged(val phoneNumber: String) : BaseViewModel.ViewIntent
