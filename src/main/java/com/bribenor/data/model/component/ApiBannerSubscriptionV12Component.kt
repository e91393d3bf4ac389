/*
 * Maps a subscription banner with a left text block, a right text block and a cover asset into a
 * domain BannerSubscriptionV12Component. The nested ApiLeftData and ApiRightData convert
 * themselves and fill any missing text with an empty string. Whether a component is built
 * therefore depends only on the uuid, on the left and right objects being present, and on the
 * cover asset mapping to a non-null value.
 */
package com.bribenor.data.model.component

import app.api.asset.ApiAsset
import com.google.gson.annotations.SerializedName
import ui.component.BannerSubscriptionV12Component
import ui.component.BaseComponent as Component

class ApiBannerSubscriptionV12Component(
    private val attributes: Attributes? = null
) : BaseComponent() {

    data class Attributes(
        val left: ApiLeftData? = null,
        val right: ApiRightData? = null,
        @SerializedName("cover_asset")
        val coverAsset: ApiAsset? = null,
    ) : ComponentOptions() {

        /**
         * RightData takes its arguments by position as regularTextUp, valueUp, valueDown,
         * regularTextDown. All four are Strings, so a wrong order would compile and quietly swap
         * texts.
         */
        data class ApiRightData(
            @SerializedName("regular_text_up")
            val regularTextUp: String? = null,
            @SerializedName("value_up")
            val valueUp: String? = null,
            @SerializedName("value_down")
            val valueDown: String? = null,
            @SerializedName("regular_text_down")
            val regularTextDown: String? = null
        ) {
            /**
             * Each missing text becomes an empty string, so a right side sent with no fields still
             * maps.
             */
            fun toDomainModel() = BannerSubscriptionV12Component.RightData(
                regularTextUp.orEmpty(),
                valueUp.orEmpty(),
                valueDown.orEmpty(),
                regularTextDown.orEmpty(),
            )
        }

        /**
         * LeftData also takes its arguments by position, as boldText, regularText, valueText.
         */
        data class ApiLeftData(
            @SerializedName("bold_text")
            val boldText: String? = null,
            @SerializedName("regular_text")
            val regularText: String? = null,
            @SerializedName("value_text")
            val valueText: String? = null,

            ) {
            /**
             * Missing texts become empty strings here too, so partial left data never fails the
             * mapping.
             */
            fun toDomainModel() = BannerSubscriptionV12Component.LeftData(
                boldText.orEmpty(),
                regularText.orEmpty(),
                valueText.orEmpty()
            )
        }
    }

    override fun toDomainComponent(): Component? {
        // This stays null unless every requirement in the check below holds.
        var domainComponent: Component? = null
        val leftData = attributes?.left
        val rightData = attributes?.right
        // The asset is converted before the check, so it is mapped even when the uuid or a text
        // block is missing. An asset present in the JSON that maps to null still drops the banner.
        val coverAsset = attributes?.coverAsset?.toDomainModel()
        // For example, a payload with a uuid, a mappable asset and left {} and right {} still
        // builds a banner, with every text empty.
        if(uuid != null && leftData != null && rightData != null && coverAsset != null) {
            // The uuid!! below relies on the check above. Child components that are null, or
            // convert to null, are dropped from componentList.
            domainComponent = BannerSubscriptionV12Component(
                uuid = uuid!!,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull {it?.toDomainComponent()},
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                style = attributes?.style?.toDomainStyle(),
                insets = attributes?.insets?.toDomainInsets(),
                left = leftData.toDomainModel(),
                right = rightData.toDomainModel(),
                coverAsset = coverAsset
            )
        }
        // The result is null when any of the four requirements fails.
        return domainComponent
    }
}
