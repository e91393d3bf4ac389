/*
 * Turns user-entered address fields into non-null values and reports which required details are
 * missing. Phone number and doorbell are trimmed, comment, street and street number are only
 * defaulted to empty strings, and a missing label becomes PERSONAL. The validation errors are
 * rebuilt on every read, and isValid is derived from them.
 */
package gr.bribenor.com.clickdelivery.data.model

import address.Address

/**
 * DTO class to represent an address for the ui layer
 * together with the validation of the details the user has provided.
 */
class AddressDetails(
    phoneNumber: String?,
    floor: String?,
    doorbell: String?,
    comment: String?,
    street: String? = null,
    streetNumber: String? = null,
    phoneNumberFull: String? = null,
    label: Address.AddressLabel?


) {
    val phoneNumber: String = phoneNumber?.trim()?.toString() ?: ""
    val doorbell: String = doorbell?.trim()?.toString() ?: ""
    val comment: String = comment ?: ""
    val street: String = street ?: ""
    val streetNumber: String = streetNumber ?: ""
    /**
     * This relies on phoneNumber being declared above, so the trimmed number is already set. For
     * example, "+30" and " 123 " give "+30123".
     */
    val phoneNumberFull: String = (phoneNumberFull ?: "") + this.phoneNumber
    val label: Address.AddressLabel = label ?: Address.AddressLabel.PERSONAL
    val floor: String = floor?.trim()?.takeIf { it.isNotEmpty() } ?: ""

    val validationErrors: List<AddressValidationError>
        get() = mutableListOf<AddressValidationError>().apply {
            // Only an empty phone number adds an error. A phone number of only spaces counts as
            // empty because of the trim.
            if (this@AddressDetails.phoneNumber.isEmpty()) add(AddressValidationError.PHONE)
        }

    val isValid: Boolean
        get() = validationErrors.isEmpty()

    override fun toString(): String {
        return "ViewAddressDetails(phoneNumber='$phoneNumber', doorbell='$doorbell', comment='$comment', street='$street', streetNumber='$streetNumber', phoneNumberFull='$phoneNumberFull', floor='$floor')"
    }

    enum class AddressValidationError {
        FLOOR,
        DOORBELL,
        PHONE

    }
}
