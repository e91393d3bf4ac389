/*
 * Builds a shop list request body by merging an optional JSON string with filters and location.
 * generateRequest parses the base JSON, sets the filters array, overwrites the coordinates and
 * area, then picks the view key from the argument, the JSON, or the shop list default.
 */
package api.request

import com.google.gson.Gson
import com.google.gson.JsonObject
import filter.Filter

data class ApiShopListRequest(
    val view: String = ShopListView.SHOP_LIST.value,
    val data: JsonObject? = null
) {
    enum class ShopListView(
        val value: String,
    ) {
        SHOP_LIST("shop_list.shops"),
        SHOP_LIST_CB_OFFERS("shop_list.cb_offers"),
        SHOP_LIST_CB_SHOPS("shop_list.cb_shops"),
        SHOP_LIST_CB_PRODUCTS("shop_list.cb_products"),
        DISCO_FOOD("disco.food"),
        DISCO_NON_FOOD("disco.non_food"),
        OTHER("other")
    }

    companion object {
        fun generateRequest(
            latitude: Double? = null,
            longitude: Double? = null,
            areaSlug: String? = null,
            filters: List<Filter>,
            baseJson: String? = null,
            view: String? = null
        ): ApiShopListRequest {
            // Gson returns null for a null or empty baseJson, so the body then starts as an empty
            // object.
            val data = Gson().fromJson(baseJson, JsonObject::class.java) ?: JsonObject()

            if (filters.isEmpty()) {
                // fall back to the filters already selected in the base json
                if (data.has("selected_filters") && !data.get("selected_filters").isJsonNull) {
                    data.add("filters", data.get("selected_filters"))
                }
            } else {
                // Filters with no selected values are dropped. If every filter is dropped, filters
                // becomes an empty array and selected_filters is not used.
                data.add("filters", Gson().toJsonTree(filters.filter { it.selectedValues.isNotEmpty() }.map { filter ->
                    JsonObject().apply {
                        addProperty("key", filter.key)
                        add("selected_values", Gson().toJsonTree(filter.selectedValues))
                    }
                }))
            }

            // overwrite with new values
            data.addProperty("latitude", latitude)
            // These always overwrite: a null argument is stored as JSON null, erasing any value
            // from the base JSON.
            data.addProperty("longitude", longitude)
            data.addProperty("area_slug", areaSlug)

            // For example, a null view with base {"view":"disco.food"} gives disco.food; a missing
            // or null JSON view gives shop_list.shops.
            return ApiShopListRequest(
                view = view
                    ?: (if (data.has("view") && !data.get("view").isJsonNull) data["view"]?.asString else null)
                    ?: ShopListView.SHOP_LIST.value,
                data = data
            )
        }
    }
}
