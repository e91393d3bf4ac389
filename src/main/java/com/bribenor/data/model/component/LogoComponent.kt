/*
 * Converts a logo component's attributes into a ui.component.BannerLogoComponent. The conversion
 * returns null when the uuid or the logo string is missing, and it converts child components
 * recursively.
 */
package com.bribenor.data.model.component

import org.json.JSONException

class LogoComponent(
        private val attributes: Attributes? = null
) : BaseComponent() {
    data class Attributes(
            val logo: String? = null,
            val height: Int? = null
    ) : BaseComponent.ComponentOptions()

    /**
     * Converts data model to domain model.
     *
     * @return [com.bribenor.data.model.component.LogoComponent]
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): ui.component.BaseComponent? {
        val uiId: String = uuid ?: return null
        /**
         * The logo is required, while height is optional and defaults to 0 below.
         */
        val uiLogo: String = attributes?.logo ?: return null

        return ui.component.BannerLogoComponent(
                uiId,
                parent,
                events?.toDomainEvents(),
                componentList?.mapNotNull { it?.toDomainComponent() },
                attributes?.tooltip?.toDomainTooltip(),
                attributes?.insets?.toDomainInsets(),
                attributes?.style?.toDomainStyle(),
                uiLogo,
                attributes?.height ?: 0 // Setting value to 0 handles if height is null.
        )
    }
}
