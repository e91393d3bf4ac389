/*
 * Holds the product half of a cart line as Gson parses it, with snake_case keys mapped through
 * @SerializedName. materials reads the materials_names key. maxQuantity defaults to Int.MAX_VALUE,
 * the same bound toCartProduct uses for null or non-positive values.
 */
package api4

import app.product.api.ApiImages
import app.product.api.ApiProduct
import com.google.gson.annotations.SerializedName

data class ApiCartProductData(
    @SerializedName("tracking_product_id") val trackingProductId: String? = null,
    @SerializedName("product_id") val code: String? = null,
    val name: String? = null,
    val description: String? = null,
    val badge: ApiBadge? = null,
    val offerline: Long? = null,
    @SerializedName("size_info") val sizeInfo: String? = null,
    @SerializedName("metric_unit_description") val metricUnitDescription: String? = null,
    @SerializedName("materials_names") val materials: List<ApiMaterial>? = null,
    val images: ApiImages? = null,
    val combo: ApiProduct.ApiCombo? = null,
    @SerializedName("max_quantity") val maxQuantity: Int? = Int.MAX_VALUE,
)
