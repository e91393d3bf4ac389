/*
 * Converts a banner-subscription API model into its UI-layer component, or null when the uuid or
 * the converted asset is missing. Child components convert recursively and null results are
 * dropped, while the cta object is flattened into separate text and icon values.
 */
package com.bribenor.data.model.component

import app.api.asset.ApiAsset
import org.json.JSONException

class ApiBannerSubscriptionV20Component(
    private val attributes: Attributes? = null
) : BaseComponent() {

    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val asset: ApiAsset? = null,
        val cta: Cta? = null
    ) : BaseComponent.ComponentOptions()

    data class Cta(
        val text: String? = null,
        val icon: String? = null
    )

    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {
        /**
         * The asset is converted before the check, so a conversion that returns null also yields
         * null, not just a missing asset, and the same value is passed on.
         */
        val asset = attributes?.asset?.toDomainModel()

        return if (uuid != null && asset != null) {

            ui.component.BannerSubscriptionV20Component(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                title = attributes?.title,
                subtitle = attributes?.subtitle,
                asset = asset,
                ctaText = attributes?.cta?.text,
                ctaIcon = attributes?.cta?.icon
            )

        } else {
            null
        }
    }
}
