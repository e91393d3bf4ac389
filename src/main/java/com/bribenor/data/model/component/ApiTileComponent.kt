/*
 * Builds a TileComponent from its API model, requiring a uuid and a title. It maps cover to
 * imageUrl and turns the status string into the greyedOut flag through the Status enum. Without
 * the required fields it returns null.
 */
package com.bribenor.data.model.component

import ui.component.TileComponent
import org.json.JSONException

internal class ApiTileComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    @Throws(JSONException::class)
    override fun toDomainComponent(): TileComponent? {
        val uuid = uuid
        // Subtitle, cover and status are optional. Only title joins uuid as required.
        val title = attributes?.title

        return if (uuid != null && title != null) {
            // An exact match against the enum values. An unmatched status gives null.
            val matchedStatus: Status? = Status.values()
                .find { it.value == attributes?.status }

            TileComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull {
                    // Children that convert to null are dropped.
                    it?.toDomainComponent()
                },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
//                mandatory
                title = title,
                subtitle = attributes?.subtitle,
                imageUrl = attributes?.cover,
                // Only the exact string "inactive" yields true. For example, "active", "Inactive",
                // null or anything else all give greyedOut = false.
                greyedOut = matchedStatus?.value == Status.INACTIVE.value
            )

        } else {
            null
        }
    }

    /**
     * cover is the image URL, and status is the raw text compared with Status values.
     */
    internal data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val cover: String? = null,
        val status: String? = null
    ) : BaseComponent.ComponentOptions()

    /**
     * Only these two statuses are recognised, and only INACTIVE changes the tile.
     */
    internal enum class Status(
        val value: String
    ) {
        ACTIVE("active"),
        INACTIVE("inactive");
    }
}
