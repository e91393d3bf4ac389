/*
 * Turns nullable address parts into non-null strings, empty when missing, with the label falling
 * back to PERSONAL. It checks them through validateAddress. isValid calls that method on every
 * read and is true only when the list is empty, so the two always agree.
 */
package gr.bribenor.com.clickdelivery.data.model

import gr.bribenor.com.clickdelivery.StringResources

class Address(city: String?,
              area: String?,
              street: String?,
              streetNumber: String?,
              zip: String?,
              label: address.Address.AddressLabel?) {
    val city: String = city.orEmpty()
    val area: String = area.orEmpty()
    val street: String = street.orEmpty()
    val streetNumber: String = streetNumber.orEmpty()
    val zip: String = zip.orEmpty()
    val label: address.Address.AddressLabel = label ?: address.Address.AddressLabel.PERSONAL

    val isValid: Boolean
        get() = validateAddress().isEmpty()


    /**
     * Errors come out in check order. An address built from all nulls yields five entries:
     * AreaRequiredDialog, AreaFieldError, StreetFieldError, NumberFieldError and ZipFieldError.
     */
    fun validateAddress(): List<AddressError> {
        val errors: MutableList<AddressError> = mutableListOf()
        // AreaRequiredDialog carries title and message resources, so each failure adds a new instance.
        if (city.isEmpty()) errors.add(AddressError.AreaRequiredDialog())
        if (area.isEmpty()) errors.add(AddressError.AreaFieldError)
        // Street and number use isBlank, so a value of only spaces fails here. City, area and zip
        // use isEmpty and accept such a value.
        if (street.isBlank()) errors.add(AddressError.StreetFieldError)
        if (streetNumber.isBlank()) errors.add(AddressError.NumberFieldError)
        if (zip.isEmpty()) errors.add(AddressError.ZipFieldError)

        return errors
    }

    sealed class AddressError private constructor() {

        object AreaFieldError : AddressError()
        object StreetFieldError : AddressError()
        object NumberFieldError : AddressError()
        object ZipFieldError : AddressError()
        /**
         * validateAddress never produces this error; its default resources describe a failed save.
         */
        data class AddressSaveFailedError(
            val errorTitleRes: Int = StringResources.failure,
            val errorMessageRes: Int = StringResources.address_save_failed
        ) : AddressError()
        data class AreaRequiredDialog(
            val errorTitleRes: Int = StringResources.address_missing_fields_title,
            val errorMessageRes: Int = StringResources.address_missing_city_error
        ) : AddressError()
    }
}
