/*
 * Computes pixel sizes for shop, supermarket and campaign banner images. Each size is a
 * two-element array holding width first, then height, read from dimension resources. The shop
 * cover is the one exception: its width comes from the real display width instead of a fixed
 * dimension.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import gr.bribenor.com.clickdelivery.DimensionResourceIds

/**
 * The logo is square, so both entries read the same dimension.
 */
fun Context.getShopAvatarImageSize() =
    arrayOf(
        resources.getDimensionPixelSize(DimensionResourceIds.restaurant_logo),
        resources.getDimensionPixelSize(DimensionResourceIds.restaurant_logo)
    )

/**
 * The cover spans the display width minus the spacing on both sides. For example, a 1080 px
 * display with 16 px spacing gives 1080 - 2 * 16 = 1048 px.
 */
fun Context.getShopCoverImageSize() =
    arrayOf(
        getScreenSize().x - resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing) * 2,
        resources.getDimensionPixelSize(DimensionResourceIds.shop_cover_image_height)
    )

fun Context.getSuperMarketLogoImageSize() =
    arrayOf(
        resources.getDimensionPixelSize(DimensionResourceIds.supermarket_card_logo_size),
        resources.getDimensionPixelSize(DimensionResourceIds.supermarket_card_logo_size)
    )

fun Context.getBannerImageSize() =
    arrayOf(
        resources.getDimensionPixelSize(DimensionResourceIds.campaign_banners_card_width),
        resources.getDimensionPixelSize(DimensionResourceIds.campaign_banners_card_height)
    )

fun Context.getExpandedBannerImageSize() =
    arrayOf(
        resources.getDimensionPixelSize(DimensionResourceIds.campaign_banners_expanded_card_width),
        resources.getDimensionPixelSize(DimensionResourceIds.campaign_banners_expanded_card_height)
    )

/**
 * getRealSize reports the full display size, not reduced by system decorations, so the cover width
 * is based on the physical screen width.
 */
fun Context.getScreenSize() = (getSystemService(Context.WINDOW_SERVICE) as WindowManager)
    .let {
        it.defaultDisplay.let { disp ->
            Point().let { point ->
                disp.getRealSize(point)
                point
            }
        }
    }
