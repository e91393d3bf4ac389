package com.bribenor.data.model.component

import api4.ApiBadge
import api4.ApiRatingsInfo
import api4.Messages
import badge.BadgeMapper
import com.google.gson.annotations.SerializedName
import ratings.RatingsMapper
import ui.component.BaseComponent as Component
import ui.component.ShortcutComponent

class ApiShortcutComponent(
    private val attributes: Attributes? = null
) : BaseComponent() {

    /**
     * The JSON keys logo, is_favorite and is_new fill imageUrl, favorite and isNew.
     */
    data class Attributes(
        @SerializedName("logo")
        val imageUrl: String? = null,
        val title: String? = null,
        val category: ApiCategory? = null,
        @SerializedName("is_favorite")
        val favorite: Boolean? = null,
        val ratings: ApiRatingsInfo? = null,
        val badges: List<ApiBadge>? = null,
        @SerializedName("is_new")
        val isNew: Boolean? = null,
        val messages: Messages? = null,
    ): ComponentOptions()

    /**
     * Only the name is read from the JSON category object.
     */
    data class ApiCategory(
        val name: String? = null
    )
    override fun toDomainComponent(): Component? {
        var component: ShortcutComponent? = null
        /**
         * A uuid and a title are both required. Otherwise component stays null and null is
         * returned. The !! on uuid below relies on this check, and a missing logo becomes an empty
         * imageUrl.
         */
        if (uuid != null && attributes?.title != null) {
            // The category name fills category. A null favorite or isNew counts as false.
            // Badges the mapper turns into null are dropped, and a missing badge list becomes
            // empty, not null.
            component = ShortcutComponent(
                uuid = uuid!!,
                parent = parent,
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                events = events?.toDomainEvents(),
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                imageUrl = attributes?.imageUrl.orEmpty(),
                title = attributes?.title.orEmpty(),
                category = attributes?.category?.name.orEmpty(),
                favorite = attributes?.favorite == true,
                ratings = attributes?.ratings?.let { RatingsMapper.toRatingsInfoModel(it) },
                badges = attributes?.badges?.mapNotNull { BadgeMapper.toDomainModel(it) }
                    ?: emptyList(),
                isNew = attributes?.isNew == true,
                messages = attributes?.messages?.toDomainModel()
            )
        }
        return component
    }
}
