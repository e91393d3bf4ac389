package api.request

import app.cart3.Order
import com.google.gson.annotations.SerializedName

/**
 * A request to the components endpoint: [type] goes out as the view and [payLoad] as its data.
 */
data class ComponentRequest(
    @SerializedName("view") val type: String,
    @SerializedName("data") val payLoad: ComponentRequestPayload? = null
) {
    /**
     * The cart the reorder components are asked for goes out under "reorder".
     */
    data class ComponentRequestPayload(
        @SerializedName("reorder") val reorder: Order? = null
    )

    enum class ComponentRequestType(val value: String) {
        CATALOG_SEARCH_REORDER("catalog_search.reorder")
    }
}
