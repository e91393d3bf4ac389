/*
 * Holds a shop's logo, cover and wide-logo image strings, each with a matching blur-hash string,
 * all optional and null by default.
 */
package app.cart3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopImages(
    val logo: String? = null,
    val cover: String? = null,
    val logoWide: String? = null,
    val logoBlurHash: String? = null,
    val coverBlurHash: String? = null,
    val logoWideBlurHash: String? = null
) : Parcelable {
    /**
     * The printed label is DomainShopImages, not the class name.
     */
    override fun toString(): String =
        "DomainShopImages(logo=$logo, cover=$cover, logoWide=$logoWide, logoBlurHash=$logoBlurHash, " +
            "coverBlurHash=$coverBlurHash, logoWideBlurHash=$logoWideBlurHash)"
}
