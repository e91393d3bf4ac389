/*
 * Holds one cart offer as Gson parses it from JSON, with snake_case keys mapped through
 * @SerializedName and each field nullable with a default of null.
 */
package api4

import app.product.api.ApiImages
import com.google.gson.annotations.SerializedName

data class ApiCartOfferData(
    @SerializedName("offer_id") val offerId: Long? = null,
    val name: String? = null,
    val badge: ApiBadge? = null,
    val items: List<ApiCartProduct>? = null,
    @SerializedName("size_info") val sizeInfo: String? = null,
    @SerializedName("metric_unit_description") val metricUnitDescription: String? = null,
    val images: ApiImages? = null,
    @SerializedName("transport_methods") val transportMethods: List<String>? = null,
) {
}
