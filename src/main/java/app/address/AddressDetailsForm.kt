/*
 * Holds each editable address field in its own Compose MutableState, so reads during composition
 * are tracked and writes trigger recomposition. Every field starts empty except label, which
 * starts as PERSONAL.
 */
package app.address

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import address.Address

data class AddressDetailsForm(
	val street: MutableState<String?> = mutableStateOf(""),
	val streetNumber: MutableState<String?> = mutableStateOf(""),
	val floor: MutableState<String> = mutableStateOf(""),
	val doorbell: MutableState<String> = mutableStateOf(""),
	val countryCodePrefix: MutableState<String?> = mutableStateOf(""),
	val countryCodeFlag: MutableState<String?> = mutableStateOf(""),
	val phoneNumber: MutableState<String> = mutableStateOf(""),
	val comment: MutableState<String?> = mutableStateOf(""),
	val label: MutableState<Address.AddressLabel> = mutableStateOf(Address.AddressLabel.PERSONAL)
)
