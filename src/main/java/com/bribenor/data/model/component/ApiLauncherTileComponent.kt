/*
 * Builds a LauncherTileComponent from an API payload, returning null unless both a title and a
 * uuid are present. The subtitle, logo and four cover URLs pass through unchanged. Each cover is
 * taken from the nested ApiTileImages object, and children are converted recursively with null
 * results dropped.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.LauncherTileComponent as DomainLauncherTileComponent
import org.json.JSONException

/**
 * The optional attributes are the only state declared here.
 */
class ApiLauncherTileComponent(
    private val attributes: Attributes? = null
): BaseComponent() {

    /**
     * JSON keys XL, L, M and S map to the four cover sizes; any absent key stays null.
     */
    data class ApiTileImages(
       @SerializedName("XL") val extraLarge: String? = null,
       @SerializedName("L") val large: String? = null,
       @SerializedName("M") val medium: String? = null,
       @SerializedName("S") val small: String? = null
    )

    /**
     * The JSON key logo fills logoImageUrl. The key covers holds the nested size-keyed image
     * object.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        @SerializedName("logo") val logoImageUrl: String? = null,
        @SerializedName("covers") val covers: ApiTileImages? = null
    ): BaseComponent.ComponentOptions()

    /**
     * The return type is the domain launcher tile itself, not the generic base component.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainLauncherTileComponent? {
        /**
         * Title is required alongside uuid; without it the whole tile is dropped, whatever else it
         * holds.
         */
        val titleString = attributes?.title ?: return null
        /**
         * The title is checked before the uuid, but a failure of either check gives the same null
         * result.
         */
        return if (uuid != null) {
            // Rebinds attributes to a non-null local, so the arguments below read its fields
            // without safe calls.
            val tileAttributes = attributes ?: return null
            // The first seven arguments are positional and the rest are named. A null covers
            // object leaves all four cover URLs null, and each size is otherwise set
            // independently.
            DomainLauncherTileComponent(
                uuid,
                parent,
                events?.toDomainEvents(),
                componentList?.mapNotNull { it?.toDomainComponent() },
                tileAttributes.tooltip?.toDomainTooltip(),
                tileAttributes.insets?.toDomainInsets(),
                tileAttributes.style?.toDomainStyle(),
                title = titleString,
                subtitle = tileAttributes.subtitle,
                coverXLargeImageUrl = tileAttributes.covers?.extraLarge,
                coverLargeImageUrl = tileAttributes.covers?.large,
                coverMediumLImageUrl = tileAttributes.covers?.medium,
                coverSmallLImageUrl = tileAttributes.covers?.small,
                logoImageUrl = tileAttributes.logoImageUrl
            )
        } else null
    }

}
