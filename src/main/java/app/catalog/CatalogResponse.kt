package app.catalog

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

/**
 * A shop's catalogue: its [Data.menu] of categories and the [Data.meta] that goes with it (the
 * shop's own discounts and whether its joker offer runs).
 */
class CatalogResponse(
    @SerializedName("data") val data: Data? = null
) : ErrorResponse() {

    data class Data(
        @SerializedName("menu") val menu: ApiMenu? = null,
        @SerializedName("meta") val meta: Meta? = null
    )

    data class Meta(
        @SerializedName("business_discounts") val businessDiscounts: List<ApiDiscountModel?>? = null,
        @SerializedName("joker") val joker: Boolean? = null
    )
}

/**
 * The catalogue's categories, each with its items and subcategories.
 */
data class ApiMenu(
    @SerializedName("categories") val categories: List<ApiCategoryModel?>? = null
)
