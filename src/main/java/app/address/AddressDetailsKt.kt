/*
 * Converts a saved Address into an editable form, and checks a form's current values to produce
 * AddressDetailsErrors.
 */
package app.address

import androidx.compose.runtime.mutableStateOf
import address.Address

// Only a blank phone number is reported as an error.
fun AddressDetailsForm.errors(): AddressDetailsErrors {
	val phoneNumberError = phoneNumber.value.isBlank()
	floor.value.isBlank()
	doorbell.value.isBlank()
	return AddressDetailsErrors(
		phoneNumberError = phoneNumberError,
		floorError = false,
		doorbellError = false
	)
}

fun Address.toAddressDetailsForm(): AddressDetailsForm {
	// A phone beginning with "+" gives an empty field, so "+4930123" becomes "" while "030123" is
	// kept. countryCodePrefix and countryCodeFlag keep their empty defaults, and a null label
	// falls back to PERSONAL.
	return AddressDetailsForm(
		street = mutableStateOf(street),
		streetNumber = mutableStateOf(streetNumber),
		floor = mutableStateOf(floor),
		doorbell = mutableStateOf(doorbellName),
		phoneNumber = mutableStateOf(
			if (phone.startsWith("+")) { "" } else { phone }
		),
		comment = mutableStateOf(details),
		label = mutableStateOf(label ?: Address.AddressLabel.PERSONAL)
	)
}
