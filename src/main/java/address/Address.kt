package address

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A user's delivery address as the app keeps it: the street part, its [area], the map point and
 * the details the rider needs.
 */
@Parcelize
data class Address(
    val id: Long = 0,
    val street: String = "",
    val streetNumber: String = "",
    val zip: String = "",
    val area: Area? = null,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val description: String = "",
    val floor: String = "",
    val doorbellName: String = "",
    val phone: String = "",
    val details: String = "",
    val isDefault: Boolean = false,
    val isServed: Boolean = false,
    val label: AddressLabel? = null,
    val hash: String? = null,
    val isCurrentLocation: Boolean = false,
) : Parcelable {

    /** Street, number, area and zip are all filled in; otherwise the address needs verifying. */
    val isValid: Boolean
        get() = area != null && street.isNotBlank() && streetNumber.isNotBlank() && zip.isNotEmpty()

    /** The street and number on one line, as shown in short lists and logs. */
    val addressShortened: String
        get() = listOf(street, streetNumber).filter { it.isNotBlank() }.joinToString(" ")

    /** Not stored yet: only a stored address has an id from the server. */
    fun isNew(): Boolean = id == 0L

    /** There is a street and an area to show the user. */
    fun isPresentable(): Boolean = street.isNotBlank() && area != null

    /** The city of the address's area. */
    val city: String?
        get() = area?.city

    /** The name of the address's area. */
    val areaName: String?
        get() = area?.name

    /** The kind of place an address is, stored and sent by its [value]. */
    enum class AddressLabel(val value: String) {
        PERSONAL("personal"),
        HOME("home"),
        WORK("work"),
        FRIEND("friend"),
        VERY_FRIENDLY("very_friendly"),
    }
}
