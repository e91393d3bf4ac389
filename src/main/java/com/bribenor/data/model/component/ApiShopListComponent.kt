package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
import com.bribenor.data.mapper.shopList.toDomainModel
import org.json.JSONException

class ApiShopListComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {
    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {
        val uuid = uuid ?: return null
        val parent = parent

        // Only uuid is required. Filters that the mapper turns into null are dropped, and a
        // missing filter list becomes an empty list, so filters is never null.
        return ui.component.ShopListComponent(
            uuid = uuid,
            parent = parent,
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            events = events?.toDomainEvents(),
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            filters = attributes?.filters?.mapNotNull { it.toDomainModel() } ?: listOf()
        )
    }

    data class Attributes(
        val filters: List<ApiFilter>? = null,
    ) : BaseComponent.ComponentOptions()

    /**
     * selected_values and each filter value are raw JsonElements, so the filter mapper decides how
     * to read their JSON shape.
     */
    data class ApiFilter(
        val key: String? = null,
        val name: String? = null,
        val image: String? = null,
        @SerializedName("selected_values") val selectedValues: JsonElement? = null,
        val type: String? = null,
        val values: List<ApiFilterValue>? = null,
    )

    /**
     * image_large fills largeImage. The other fields are read under their own names.
     */
    data class ApiFilterValue(
        val value: JsonElement? = null,
        val image: String? = null,
        @SerializedName("image_large") val largeImage: String? = null,
        val name: String? = null,
    )
}
