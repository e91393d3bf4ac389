/*
 * Holds the data a shop card shows (name, images, rating, delivery texts, badge and flags) and
 * passes uuid, parent and tooltip to the component base. The nested types group the delivery cost
 * texts with an optional discount. Callers can ask for the images to preload, whose sizes come
 * from the context, and can ask for a copy that gets a medium bottom inset.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.content.Context
import app.action.Command
import badge.Badge
import domain.combo.ViewText
import domain.combo.ViewTextString
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.getShopAvatarImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.getShopCoverImageSize
import image2.ImageOptions
import product.PopularProduct
import ui.component.CardShopComponent

/**
 * The var fields (parent, insets, style, the delivery texts and flags) can be changed after
 * construction, and shopId is -1 when it is not given.
 */
data class ShopViewDataModel(
    override val uuid: String,
    override var parent: String?,
    override val tooltip: ViewTooltip?,
    override var insets: ViewInsets?,
    override var style: ViewStyle?,
    val name: String,
    val subtitle: String?,
    val coverImageUrl: String?,
    val coverBlurHash: String?,
    val avatarUrl: String?,
    val avatarBlurHash: String?,
    val cuisine: String,
    val shopId: Long = -1,
    val totalRatings: Int,
    val rating: Double,
    val badge: Badge?,
    val isOpen: Boolean,
    val isFavorite: Boolean,
    val isNew: Boolean,
    val mode: CardShopComponent.CardMode? = null,
    val hasDivider: Boolean = true,
    val favoriteCommand: Command? = null,
    val isLoggedIn: Boolean = true,
    var isFullWidth: Boolean = true,
    val hasTopRoundedCorners: Boolean = false,
    var deliveryEta: ViewText?,
    var mov: ViewText?,
    var sponsored: ViewText?,
    val deliveryCost: DeliveryCost?,
    val ribbonUrl: String?,
    var hasPopularItems: Boolean = false
) : ComponentDataModel(uuid, parent, tooltip) {
    /**
     * A null discount means the cost carries no discount data.
     */
    data class DeliveryCost(
        val floatingText: ViewText = ViewTextString(""),
        val plainText: ViewText = ViewTextString(""),
        val discount: Discount? = null,
    )

    data class Discount(
        val applied: Boolean = false,
        val icon: String? = null,
        val message: ViewText? = null,
        val plainMessage: ViewText? = null
    )

    /**
     * Because it is declared in the body, this field is left out of copy, equals, hashCode and
     * toString, so every copy starts with null here.
     */
    var popularItems: List<PopularProduct>? = null

    /**
     * Returns zero, one or two entries: the avatar at NORMAL priority first, then the cover at
     * CRITICAL priority. A null or empty URL is skipped, and a closed shop's images are requested
     * grayed out.
     */
    override fun getImagesToPreload(context: Context): List<ImageOptions> {
        val images = mutableListOf<ImageOptions>()

        avatarUrl?.let { url ->
            if (url.isNotEmpty()) {
                // Index 0 of the size array is used as the width and index 1 as the height.
                val avatarSizeArray = context.getShopAvatarImageSize()
                images.add(
                    ImageOptions(
                        url = url,
                        width = avatarSizeArray[0],
                        height = avatarSizeArray[1],
                        grayedOut = !isOpen,
                        priority = ImageOptions.ImagePriority.NORMAL,
                    )
                )
            }
        }

        coverImageUrl?.let { url ->
            if (url.isNotEmpty()) {
                val coverSizeArray = context.getShopCoverImageSize()
                images.add(
                    ImageOptions(
                        url = url,
                        width = coverSizeArray[0],
                        height = coverSizeArray[1],
                        grayedOut = !isOpen,
                        priority = ImageOptions.ImagePriority.CRITICAL
                    )
                )
            }
        }

        return images
    }

    /**
     * Only the bottom inset is replaced. Top, left and right keep their values, or fall back to
     * inset_none when insets is null, so null insets give none on three sides and medium at the
     * bottom. popularItems is not carried into the copy.
     */
    fun copyWithExtraBottomPadding(): ShopViewDataModel {
        return this.copy(
            insets = ViewInsets(
                topRes = this.insets?.topRes ?: DimensionResourceIds.inset_none,
                bottomRes = DimensionResourceIds.inset_medium,
                leftRes = this.insets?.leftRes ?: DimensionResourceIds.inset_none,
                rightRes = this.insets?.rightRes ?: DimensionResourceIds.inset_none
            )
        )
    }
}
