/*
 * Gson-mapped search result for one item, linked to a restaurant by restaurantId and carrying
 * pricing, tags, images and tracking data.
 */
package app.api2

import com.google.gson.annotations.SerializedName
import app.product.api.ApiImages

/**
 * All fields are nullable with null defaults. price is a Double, while minimumPrice reads the JSON
 * key "calculated_price" as a String.
 */
data class ApiItemSearchResult(
    @SerializedName("restaurant_id")
    val restaurantId: Long? = null,
    @SerializedName("item_id")
    val itemId: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("terms")
    val terms: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("item_code")
    val itemCode: String? = null,
    @SerializedName("price")
    val price: Double? = null,
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("images")
    val images: ApiImages? = null,
    @SerializedName("calculated_price")
    val minimumPrice: String? = null,
    @SerializedName("tracking_product_id")
    val trackingProductId: String? = null,
    @SerializedName("show_discount")
    val showDiscount: Boolean? = null
)
