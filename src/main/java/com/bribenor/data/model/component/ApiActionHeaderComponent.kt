/*
 * Converts a parsed action-header payload into the domain ActionHeaderComponent and returns null
 * unless both uuid and title are present. Child components convert recursively. Null entries and
 * children whose own conversion fails are dropped. Every other attribute converts on its own and
 * stays null when absent.
 */
package com.bribenor.data.model.component

import app.api.asset.ApiAsset
import ui.component.ActionHeaderComponent
import ui.component.BaseComponent as DomainComponent
import com.google.gson.annotations.SerializedName

class ApiActionHeaderComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {
    override fun toDomainComponent(): DomainComponent? {
        // Copied into a local so the null check below can smart-cast it, because a property
        // inherited from BaseComponent cannot be smart-cast directly.
        val uuid = uuid
        val title = attributes?.title
        return if (uuid != null && title != null) {
            ActionHeaderComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull {
                    it?.toDomainComponent()
                },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                style = attributes?.style?.toDomainStyle(),
                insets = attributes?.insets?.toDomainInsets(),
                title = title,
                leftAsset = attributes?.leftAsset?.toDomainModel(),
                icon = attributes?.icon,
                action = attributes?.action?.toDomainHeaderAction()
            )
        } else null
    }

    /**
     * Gson fills leftAsset from the snake_case key left_asset.
     */
    data class Attributes(
        val title: String? = null,
        @SerializedName("left_asset")
        val leftAsset: ApiAsset? = null,
        val icon: String? = null,
        val action: HeaderActionModel? = null
    ) : ComponentOptions()
}
