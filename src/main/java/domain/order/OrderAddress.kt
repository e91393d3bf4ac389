/*
 * Immutable parcelable address for an order. Every field, including the coordinates, is optional
 * and defaults to null, so OrderAddress() with no arguments is a valid instance.
 */
package domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderAddress(
    val id: String? = null,
    val street: String? = null,
    val floor: String? = null,
    val zip: String? = null,
    val city: String? = null,
    val area: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) : Parcelable {
    /**
     * Replaces the data class default so the printed label reads DomainUserOrderAddress.
     */
    override fun toString(): String {
        return "DomainUserOrderAddress(id=$id, street=$street, floor=$floor, zip=$zip, city=$city, area=$area, latitude=$latitude, longitude=$longitude)"
    }
}
