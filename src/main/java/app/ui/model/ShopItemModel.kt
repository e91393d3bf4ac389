/*
 * Immutable display data for one shop row; as a data class, equality and copy cover every field,
 * so any change yields a new value.
 */
package app.ui.model

import domain.combo.ViewText

data class ShopItemModel(
    val id: Long,
    val name: String,
    val logoUrl: String?,
    val logoBlurHash: String?,
    val ratingResource: ViewText,
    val totalRatings: Int,
    val showTotalRatings: Boolean,
    val cuisineName: String,
    val descriptionTags: List<ViewText>,
    val isOpen: Boolean,
    val isFavorite: Boolean,
    val badge: ActionItemModel?,
)
