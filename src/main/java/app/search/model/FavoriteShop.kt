/*
 * Describes one favorite shop for display, deriving its delivery label and whether ratings appear
 * from raw fields.
 */
package app.search.model

import badge.Badge
import app.cart3.RatingsInfo

data class FavoriteShop(
    val id: Long,
    val name: String,
    val cuisineName: String,
    val logoUrl: String?,
    val logoBlurHash: String?,
    val isFavorite: Boolean,
    val isOpen: Boolean,
    val isNew: Boolean,
    val badge: Badge?,
    val ratingsInfo: RatingsInfo,
    private val _deliveryEta: Int?,
    private val _deliveryMessage: String?
) {
    // Prefers a non-empty delivery message, else the ETA followed by an apostrophe
    fun getDeliveryEta(): String {
        return if (!_deliveryMessage.isNullOrEmpty()) {
            _deliveryMessage
        } else {
            // With no message, an ETA of 25 yields "25'", and a null ETA yields an empty string.
            _deliveryEta?.let { "$it'" } ?: ""
        }
    }

    /**
     * Ratings are hidden only for a new shop whose average is exactly 0.0, while an older shop
     * with 0.0 still shows them.
     */
    val showRatings: Boolean
        get() = ratingsInfo.average != 0.0 || !isNew
}
