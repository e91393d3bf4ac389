/*
 * Holds a shop's street, zip, coordinates, description and static map URL as a Parcelable value
 * whose fields all default to null.
 */
package app.cart3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopAddress(
    val street: String? = null,
    val zip: String? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val description: String? = null,
    val staticMapUrl: String? = null
) : Parcelable {
    /**
     * Prints under the label DomainShopInfoAddress instead of the class name.
     */
    override fun toString(): String =
        "DomainShopInfoAddress(street=$street, zip=$zip, longitude=$longitude, latitude=$latitude, " +
            "description=$description, staticMapUrl=$staticMapUrl)"
}
