/*
 * Keeps each address field as Compose mutable state so edits recompose the form, with the label
 * defaulting to personal.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import address.Address

data class AddressVerificationForm(
    var city: MutableState<String> = mutableStateOf(""),
    val area: MutableState<String> = mutableStateOf(""),
    val street: MutableState<String> = mutableStateOf(""),
    val streetNumber: MutableState<String> = mutableStateOf(""),
    val zip: MutableState<String> = mutableStateOf(""),
    val label: MutableState<Address.AddressLabel> = mutableStateOf(Address.AddressLabel.PERSONAL)
) {
    /**
     * Recomputed on every read from the current values; label is not checked, and whitespace-only
     * text counts as empty.
     */
    val isValid
        get() = city.value.isNotBlank()
                && streetNumber.value.isNotBlank()
                && street.value.isNotBlank()
                && area.value.isNotBlank()
                && zip.value.isNotBlank()
}
