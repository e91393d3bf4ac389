package offers

import com.google.gson.annotations.SerializedName
import app.product.api.ApiProduct
import offer.OfferTier
import product.Product

data class ApiOfferTier(
    @SerializedName("offer_line")
    val offerLine: Long?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("items")
    val items: List<ApiProduct?>?
) {
    fun toDomainModel() = if (offerLine != null && title != null) {
        OfferTier(
            offerLine = offerLine,
            title = title,
            quantity = quantity,
            items = items
                ?.mapNotNull { it?.toDomainModel() }
                ?.sortedWith(ShortageItemComparator())
                .orEmpty()
        )
    } else {
        null
    }
    /**
     * Products that are in shortage are moved to the end of the list.
     */
    private class ShortageItemComparator : Comparator<Product> {
        override fun compare(left: Product, right: Product): Int {
            // For booleans false sorts before true, and sortedWith is stable, so the items keep
            // their incoming order within each group.
            return compareValues(left.isInShortage, right.isInShortage)
        }
    }
}
