/*
 * Maps badges and favorite shops into UI list models and turns a shop's average rating into
 * display text.
 */
package mapper2

import badge.Badge
import app.search.model.FavoriteShop
import app.ui.model.ActionItemModel
import app.ui.model.ShopItemModel
import domain.combo.ViewText
import domain.combo.ViewTextString
import domain.combo.ViewTextStringResource
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.utils.AppUtils

/**
 * A positive rating is shown with one decimal and a dot even where the locale uses a comma, so
 * "4,5" becomes "4.5"; otherwise new shops get the new label and the rest a dash.
 */
private fun formatRating(rating: Double, isNew: Boolean): ViewText {
    return when {
        rating > 0 -> ViewTextString(AppUtils.formatNumber(rating, "0.0").replace(',', '.'))

        isNew -> ViewTextStringResource(StringResources.new_rating)

        else -> ViewTextString("-")
    }
}


/**
 * A missing title becomes an empty string; the other badge fields pass through unchanged.
 */
fun Badge.toComposeAddAddress(): ActionItemModel =
    ActionItemModel(
        title = this.title.orEmpty(),
        tag = this.tag,
        backgroundColor = this.backgroundColor,
        fontColor = this.fontColor,
        iconUrl = this.icon,
        iconWidth = this.iconWidth,
    )


/**
 * The only description tag is the delivery ETA text, and the badge is mapped with the overload
 * above, staying null when absent.
 */
fun FavoriteShop.toComposeAddAddress(): ShopItemModel =
    ShopItemModel(
        id = this.id,
        name = this.name,
        logoUrl = this.logoUrl,
        logoBlurHash = this.logoBlurHash,
        ratingResource = formatRating(this.ratingsInfo.average, this.isNew),
        totalRatings = this.ratingsInfo.total,
        showTotalRatings = this.showRatings,
        cuisineName = this.cuisineName,
        descriptionTags = listOf(ViewTextString(this.getDeliveryEta())),
        isOpen = isOpen,
        isFavorite = isFavorite,
        badge = this.badge?.toComposeAddAddress(),
    )
