/*
 * Gson response model whose nested data holds the popular items list, with ErrorResponse fields
 * inherited.
 */
package app.popular

import api3.ErrorResponse
import api4.ApiBaseModel
import com.google.gson.annotations.SerializedName
class PopularItemsResponse(var data: PopularItemsData? = null) : ErrorResponse() {
    class PopularItemsData {
        /**
         * Maps the JSON key popular_items; stays null when absent.
         */
        @SerializedName("popular_items")
        var popularItems: List<ApiBaseModel>? = null
    }
}
