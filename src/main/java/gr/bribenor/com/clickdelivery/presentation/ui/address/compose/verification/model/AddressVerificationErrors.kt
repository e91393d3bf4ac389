/*
 * One flag per address field marks it as erroneous; all flags default to false.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification.model

data class AddressVerificationErrors(
    val cityError: Boolean = false,
    val areaError: Boolean = false,
    val streetError: Boolean = false,
    val streetNumberError: Boolean = false,
    val zipError: Boolean = false
)
