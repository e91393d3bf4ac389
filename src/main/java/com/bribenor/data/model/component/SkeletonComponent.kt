/*
 * Converts a skeleton API model into the UI skeleton component, returning null unless both the
 * uuid and the skeleton string are present.
 */
package com.bribenor.data.model.component

import org.json.JSONException

class SkeletonComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    data class Attributes(
        val skeleton: String? = null
    ) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {
        /**
         * The skeleton check smart-casts attributes to non-null, which lets the type lookup below
         * read attributes.skeleton without a safe call when matching it against each SkeletonType
         * value.
         */
        return if(uuid != null && attributes?.skeleton != null){
            ui.component.SkeletonComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                // Unknown skeleton values fall back to SHOPS
                type = ui.component.SkeletonType.values().firstOrNull { it.value == attributes.skeleton } ?: ui.component.SkeletonType.SHOPS
            )
        } else {
            null
        }
    }
}
