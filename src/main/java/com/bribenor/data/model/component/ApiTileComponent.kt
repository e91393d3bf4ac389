package com.bribenor.data.model.component

import ui.component.TileComponent
import org.json.JSONException

internal class ApiTileComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): TileComponent? {
        val frm_uuid = uuid
        // Title is required alongside uuid. Without it the tile maps to null.
        val frm_mandatory = attributes?.title

        return if (frm_uuid != null && frm_mandatory != null) {
            val frm_parent = parent
            val frm_events = events?.toDomainEvents()
            val frm_subcomponent_list = componentList?.mapNotNull {
                it?.toDomainComponent()
            }
            val frm_tooltip = attributes?.tooltip?.toDomainTooltip()
            val frm_insets = attributes?.insets?.toDomainInsets()
            val frm_style = attributes?.style?.toDomainStyle()
            val frm_subtitle = attributes?.subtitle
            val frm_cover = attributes?.cover

            // The comparison is exact and case-sensitive. A missing or unknown status leaves this
            // null rather than failing.
            val frm_status_matched: Status? = Status.values()
                .find { it.value == attributes?.status }


            // Only the exact string "inactive" yields true. For example, "active", "Inactive",
            // null or anything else all give isInactive = false.
            val frm_is_inactive = frm_status_matched?.value == Status.INACTIVE.value

            TileComponent(
                uuid = frm_uuid,
                parent = frm_parent,
                events = frm_events,
                componentList = frm_subcomponent_list,
                tooltip = frm_tooltip,
                insets = frm_insets,
                style = frm_style,
//                mandatory
                title = frm_mandatory,
                subtitle = frm_subtitle,
                imageUrl = frm_cover,
                greyedOut = frm_is_inactive
            )

        } else {
            null
        }
    }

    internal data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val cover: String? = null,
        val status: String? = null
    ) : BaseComponent.ComponentOptions()

    /**
     * These values are compared verbatim with attributes.status, so changing them changes which
     * inputs match.
     */
    internal enum class Status(
        val value: String
    ) {
        ACTIVE("active"),
        INACTIVE("inactive");
    }
}
