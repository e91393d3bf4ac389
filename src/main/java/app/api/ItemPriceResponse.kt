/*
 * Reads an item's undiscounted price from a "data" object, and extends ErrorResponse.
 */
package app.api

import com.google.gson.annotations.SerializedName
import api3.ErrorResponse

class ItemPriceResponse (
    val data: ItemPriceData? = null
) : ErrorResponse() {
    class ItemPriceData{
        @SerializedName("price_without_discount")
        var price: Double? = null
            /**
             * The private setter leaves callers read-only access, while Gson fills the field by
             * reflection.
             */
            private set
    }
}
