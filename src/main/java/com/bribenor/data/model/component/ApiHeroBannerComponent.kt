/*
 * Maps the API hero banner model to a domain HeroBannerComponent. It returns null when the uuid or
 * attributes are missing, or when title, subtitle and info are all blank and there is no
 * background. Child components are converted recursively, and any that convert to null are
 * dropped.
 */
package com.bribenor.data.model.component

import app.api.asset.ApiAsset
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import ui.component.BaseComponent as Component
import ui.component.HeroBannerComponent

/**
 * Attributes is nullable with a null default, so a payload without it yields no domain component.
 * The tooltip, style and insets used below come from ComponentOptions, which Attributes extends.
 */
data class ApiHeroBannerComponent(private val attributes: Attributes? = null) :
    BaseComponent() {

    /**
     * Create a domain component from the API model.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): Component? =
        uuid?.let { uuid ->
            attributes?.let { attributes ->
                if (attributes.title.isNullOrBlank()
                    && attributes.subtitle.isNullOrBlank()
                    && attributes.info.isNullOrBlank()
                    && attributes.background == null
                ) {
                    // this shouldn't be processed
                    null
                } else {
                    // This runs when at least one text field is non-blank or a background exists;
                    // for example, title "Sale" with everything else null still builds a banner.
                    // fontTheme compares the raw string with each entry's value, so an
                    // unrecognized theme becomes null instead of failing.
                    HeroBannerComponent(
                        uuid,
                        parent,
                        events = events?.toDomainEvents(),
                        componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                        tooltip = attributes.tooltip?.toDomainTooltip(),
                        style = attributes.style?.toDomainStyle(),
                        insets = attributes.insets?.toDomainInsets(),
                        title = attributes.title,
                        subtitle = attributes.subtitle,
                        info = attributes.info,
                        fontTheme = HeroBannerComponent.FontTheme.entries.firstOrNull { it.value == attributes.fontTheme },
                        background = attributes.background?.toDomainModel()
                    )
                }
            }
        }

    /**
     * Data class for a hero banner component.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val info: String? = null,
        @SerializedName("font_theme")
        val fontTheme: String? = null,
        val background: ApiAsset? = null
    ) : ComponentOptions()
}
