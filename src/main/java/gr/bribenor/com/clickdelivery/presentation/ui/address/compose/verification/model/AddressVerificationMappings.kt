/*
 * Converts an address into editable form state and derives per-field error flags from that state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model

import androidx.compose.runtime.mutableStateOf
import address.Address

/**
 * A blank field sets its flag, so isValid holds exactly when every flag stays false.
 */
fun AddressVerificationForm.errors(): AddressVerificationErrors =
    AddressVerificationErrors(
        cityError = city.value.isBlank(),
        areaError = area.value.isBlank(),
        streetError = street.value.isBlank(),
        streetNumberError = streetNumber.value.isBlank(),
        zipError = zip.value.isBlank()
    )

/**
 * A null city or area becomes empty, which leaves the form invalid; a null label falls back to
 * personal.
 */
fun Address.toAddressVerificationForm(): AddressVerificationForm =
    AddressVerificationForm(
        street = mutableStateOf(street),
        streetNumber = mutableStateOf(streetNumber),
        city = mutableStateOf(city.orEmpty()),
        area = mutableStateOf(areaName.orEmpty()),
        zip = mutableStateOf(zip),
        label = mutableStateOf(this.label ?: Address.AddressLabel.PERSONAL)
    )
