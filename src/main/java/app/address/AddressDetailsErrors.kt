/*
 * Holds per-field validation flags; hasErrors is true when any flag is set.
 */
package app.address

data class AddressDetailsErrors(
	val phoneNumberError: Boolean = false,
	val floorError: Boolean = false,
	val doorbellError: Boolean = false
) {
	val hasErrors: Boolean
		get() = phoneNumberError || floorError || doorbellError
}
