package app.cart3

import com.google.gson.annotations.SerializedName

/**
 * A line of a past order as the reorder request returns it. offer is the offer line of a product
 * bought inside an offer, offerId that offer and offerBundle the bundle it was bought in; all three
 * are null for a plain product. A product that can no longer be ordered is not valid.
 */
data class OrderProduct(
    @SerializedName("product_id")
    val productId: String? = null,
    @SerializedName("materials")
    val materials: List<String>? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("price")
    val price: Double? = null,
    @SerializedName("offer")
    val offer: Long? = null,
    @SerializedName("offer_id")
    val offerId: Long? = null,
    @SerializedName("offer_bundle")
    val offerBundle: Int? = null,
    @SerializedName("is_valid")
    val isValid: Boolean = true
)
