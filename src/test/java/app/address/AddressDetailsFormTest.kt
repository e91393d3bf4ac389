/*
 * Checks AddressDetailsForm from two sides: errors() flags a blank phone number but not an empty
 * floor or doorbell, and toAddressDetailsForm() copies an Address into the form's value holders. A
 * phone saved with its country prefix is not loaded, so the loaded form fails the check until a
 * number is typed in, and an address without a label loads as PERSONAL.
 */
package app.address

import address.Address
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The address details form: what it loads from an address and which fields fail its check. */
class AddressDetailsFormTest {

    @Test
    fun aBlankPhoneNumberIsAnError() {
        val form = AddressDetailsForm()
        // Only spaces, so the check trims before testing for blank rather than accepting any
        // non-empty text.
        form.phoneNumber.value = "   "

        val errors = form.errors()

        assertTrue(errors.phoneNumberError)
        assertTrue(errors.hasErrors)
    }

    @Test
    fun aFormWithAPhoneNumberPassesEvenWithoutFloorAndDoorbell() {
        // Floor and doorbell keep the form's initial values, which errors() still accepts.
        val form = AddressDetailsForm()
        form.phoneNumber.value = "6912345678"

        val errors = form.errors()

        assertFalse(errors.phoneNumberError)
        assertFalse(errors.floorError)
        assertFalse(errors.doorbellError)
        assertFalse(errors.hasErrors)
    }

    @Test
    fun anAddressLoadsItsFieldsIntoTheForm() {
        val address = Address(
            street = "Ermou",
            streetNumber = "12",
            floor = "3",
            doorbellName = "Papadopoulos",
            phone = "2101234567",
            details = "Ring twice",
            label = Address.AddressLabel.WORK,
        )

        val form = address.toAddressDetailsForm()

        assertEquals("Ermou", form.street.value)
        assertEquals("12", form.streetNumber.value)
        assertEquals("3", form.floor.value)
        assertEquals("Papadopoulos", form.doorbell.value)
        assertEquals("2101234567", form.phoneNumber.value)
        assertEquals("Ring twice", form.comment.value)
        assertEquals(Address.AddressLabel.WORK, form.label.value)
        // A form loaded from a complete address passes errors() with no further input.
        assertFalse(form.errors().hasErrors)
    }

    @Test
    fun aPhoneWithItsCountryPrefixLoadsEmptySoItMustBeEnteredAgain() {
        // "+302101234567" does not come through stripped to its local digits; the phone field is
        // left as an empty string.
        val form = Address(phone = "+302101234567").toAddressDetailsForm()

        assertEquals("", form.phoneNumber.value)
        assertTrue(form.errors().phoneNumberError)
    }

    @Test
    fun anAddressWithoutALabelLoadsAsPersonal() {
        // No label argument, so Address keeps its own default and the form maps that to PERSONAL.
        val form = Address(phone = "2101234567").toAddressDetailsForm()

        assertEquals(Address.AddressLabel.PERSONAL, form.label.value)
    }
}
