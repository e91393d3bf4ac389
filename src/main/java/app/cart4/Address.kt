package app.cart4

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An address as the cart and checkout screens draw it: the user's delivery address or the shop's,
 * with the map point, the map snapshot and, for a rider, the live position.
 */
@Parcelize
class Address(
    var id: Long? = null,
    var street: String? = null,
    var streetNumber: String? = null,
    var floor: String? = null,
    var doorbellName: String? = null,
    var phone: String? = null,
    var zip: String? = null,
    var city: String? = null,
    var area: String? = null,
    var comment: String = "",
    var description: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var liveLatitude: Double? = null,
    var liveLongitude: Double? = null,
    var mapSnapShot: String? = null,
) : Parcelable {

    /** Without a phone the address is partial, as for the domain address. */
    val isPartial: Boolean
        get() = phone.isNullOrEmpty()
}
