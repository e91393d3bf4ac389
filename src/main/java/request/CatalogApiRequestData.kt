/*
 * Builds the JSON body for a catalog request. It either serializes the request's own fields or
 * patches a request body that was sent earlier with the current filters and coordinates. The
 * companion object supplies a preset for a shop's popular items.
 */
package request

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.model.SelectedAttribute
import address.Address

/**
 * Gson serializes every field. This means version and scope appear in the body only when there is
 * no current request.
 */
data class CatalogApiRequestData(
    @SerializedName("category_slug")
    var categorySlug: String? = null,
    @SerializedName("shop_id")
    var shopId: Long? = null,
    @SerializedName("shop_slug")
    var shopSlug: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var filters: List<SelectedAttribute> = emptyList(),
    var scope: String,
    var version: Int = 3
) {

    /**
     * With no current request, the whole object is serialized. Otherwise the given JSON text must
     * parse to an object, which is edited in place and returned.
     */
    fun generateRequest(currentRequest: String? = null): JsonElement {
        return currentRequest?.let {
            val body = Gson().fromJson(it, JsonObject::class.java)
            if (filters.isNotEmpty()) {
                // Attributes with no selected values are dropped. For example, "color" with [red]
                // plus an empty attribute gives one entry. If every attribute is empty, an empty
                // filters array still replaces the existing one.
                val filtersList = filters.filter { filter -> filter.selectedValues.isNotEmpty() }
                    .map { item ->
                        JsonObject().apply {
                            this.addProperty("key", item.key)
                            this.add(
                                "selected_values",
                                Gson().toJsonTree(item.selectedValues)
                            )
                        }
                    }
                body.add(
                    "filters",
                    Gson().toJsonTree(filtersList)
                )

            } else if (body.has("selected_filters") && !body.get(
                    "selected_filters"
                ).isJsonNull
            ) {
                // Without own filters, reuse the filters already selected in the given request
                body.add("filters", body.get("selected_filters"))
            }
            // These coordinates always override the ones in the given body. A null coordinate is
            // written as JSON null.
            body.addProperty("latitude", latitude)
            body.addProperty("longitude", longitude)
            body
        } ?: Gson().toJsonTree(this)
    }

    companion object {
        /**
         * The coordinates are the address values as text, and they stay null when there is no
         * address. The layout is always tree.
         */
        fun generatePopularItemsRequest(shopId: Long, address: Address?): CatalogApiRequestData {
            return CatalogApiRequestData(
                categorySlug = "dimofilestera",
                shopId = shopId,
                latitude = address?.let { "${address.latitude}" },
                longitude = address?.let { "${address.longitude}" },
                filters = emptyList(),
                scope = CatalogLayout.TREE.value
            )
        }
    }
}
