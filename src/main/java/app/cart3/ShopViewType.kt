/*
 * Two Parcelable layout types, each carrying a string value and an identifier.
 */
package app.cart3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ShopViewType(val value: String, val identifier: String) : Parcelable {
    LIST("listing", "restaurant"),
    GRID("grid", "supermarket")
}
