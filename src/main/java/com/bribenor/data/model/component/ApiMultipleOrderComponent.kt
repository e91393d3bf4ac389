package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.MultipleOrderComponent
import org.json.JSONException

/**
 * ApiMultipleOrderComponent
 * component with a list of shop logos and the number of shops.
 * if the uuid, the attributes or the title in the attributes is null then it returns null
 * @param attributes component attributes object.
 */
class ApiMultipleOrderComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): MultipleOrderComponent? {
        // A missing uuid or title yields null, so a parent's mapNotNull over its children drops
        // this component.
        val uuid = this.uuid ?: return null
        val title = attributes?.title ?: return null
        // Shop logos pass through unchanged and may be null; the count is not checked against the
        // number of logos.
        return MultipleOrderComponent(
            uuid = uuid,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { subComponent ->
                subComponent?.toDomainComponent()
            },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            title = title,
            subtitle = attributes?.subtitle,
            shopLogos = attributes?.shopLogos,
            shopCount = attributes?.shopCount ?: 0
        )
    }

    /**
     * The JSON keys "shop_logos" and "number_of_shops" map to the renamed fields.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        @SerializedName("shop_logos")
        val shopLogos: List<String>? = null,
        @SerializedName("number_of_shops")
        val shopCount: Int
    ) : ComponentOptions()
}
