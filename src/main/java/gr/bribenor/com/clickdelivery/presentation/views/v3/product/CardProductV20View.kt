/*
 * Renders a product card as a ConstraintLayout that inflates its generated binding into itself and
 * fills it from a DataModel. setDataModel is the single public entry; it hands each slice of the
 * model to a private setup step, and each step writes text, images and visibility on its own
 * binding children. Every step sets visibility on both the shown and hidden branch, so calling
 * setDataModel again with another model overwrites what the previous call left. The only path back
 * out is the sponsored label's click, which sends a command through the ComponentCallbacks passed
 * to setDataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import app.action.Action
import app.action.TriggerCommand
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import badge.Badge
import app.ui.binding.ProductCardV20Binding
import com.bribenor.domain.extensions.joinWithDot
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.removeStrikeThrough
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPriceBeforeDiscount
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import ui.component.CardProductV20Component.ViewLayout
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

class CardProductV20View @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Card content handed to setDataModel; minimumPrice wins over price when non-empty, and a null
     * shopInfo, viewBadge, sponsored or deliveryCost hides the matching section.
     */
    data class DataModel(
            override val uuid: String,
            override var parent: String?,
            override val tooltip: ViewTooltip?,
            override var insets: ViewInsets?,
            override var style: ViewStyle?,
            val shopInfo: ShopInfo?,
            val shopId: Long,
            val description: String,
            val price: Double,
            val fullPrice: Double,
            val minimumPrice: String,
            val cover: String?,
            val coverBlurHash: String?,
            val viewBadge: Badge?,
            val wrapBadge: Boolean,
            val viewLayout: ViewLayout,
            val showActionIcon: Boolean,
            var sponsored: String?,
            val deliveryCost: DeliveryCost?,
            var wrappedBadgeInvisibleOnHide: Boolean = false,
            var showDiscount: Boolean = false
    ) : ComponentDataModel(uuid, parent, tooltip)

    data class ShopInfo(
            val title: String,
            val logo: String?,
            val ratingAverage: Double,
            val isNew: Boolean,
            val deliveryEta: String?,
            val mov: String?
    )

    data class DeliveryCost(
            val floatingText: String,
            val discount: Discount?
    )

    data class Discount(
            val applied: Boolean,
            val icon: String?,
            val message: String?
    )


    /**
     * Inflated into this view at construction, so every child exists before the first setDataModel
     * call.
     */
    private var binding: ProductCardV20Binding = ProductCardV20Binding.inflate(LayoutInflater.from(context), this)

    private fun setupActionIcon(showActionIcon: Boolean) {
        binding.actionImageView.isVisible = showActionIcon
    }

    /**
     * Chooses one of two badge slots and always hides the other. A null badge then hides the
     * chosen slot too, as INVISIBLE (still taking layout space) when wrappedBadgeInvisibleOnHide
     * is set, else GONE.
     */
    private fun setupBadge(viewBadge: Badge?, wrapBadge: Boolean, wrappedBadgeInvisibleOnHide: Boolean) {
        val badgeView: TextBadgeView

        // Wrapped badges use the bottom slot; the other slot is hidden
        if (wrapBadge) {
            badgeView = binding.badgeViewBottom
            binding.badgeView.isVisible = false
        } else {
            badgeView = binding.badgeView
            binding.badgeViewBottom.isVisible = false
        }
        if (viewBadge == null) {
            badgeView.visible(false, if (wrappedBadgeInvisibleOnHide) INVISIBLE else GONE)
        } else {
            badgeView.createCustomBadge(viewBadge)
            badgeView.visible(true)
        }
    }

    private fun setupCover(url: String?, blurHash: String?) {
        binding.coverImageView.loadRectImage(url, blurHash = blurHash, errorRes = Drawables.ic_placeholder_cover)
    }

    /**
     * Shows the fee, discount message and discount icon inside one container. Example:
     * floatingText "1.50", discount applied with message "Free" gives a struck-through fee
     * followed by "• Free". If both texts are empty the method returns early and the container
     * stays hidden even when an icon URL exists.
     */
    private fun setupDeliveryCost(cost: DeliveryCost?) {
        val floatingText = cost?.floatingText.orEmpty()
        val discountMessage = cost?.discount?.message.orEmpty()

        if (floatingText.isEmpty() && discountMessage.isEmpty()) {
            binding.deliveryCostContainer.isVisible = false
            return
        }

        binding.deliveryCostContainer.isVisible = true

        // Delivery Fee (strikethrough if discount applied)
        if (floatingText.isNotEmpty()) {
            binding.textViewDeliveryFee.setTranslatableText(floatingText)

            // applied is a nullable chain, so a missing discount counts as not applied and clears
            // any strikethrough left by an earlier bind.
            if (cost?.discount?.applied == true) {
                binding.textViewDeliveryFee.addStrikeThrough()
            } else {
                binding.textViewDeliveryFee.removeStrikeThrough()
            }
            binding.textViewDeliveryFee.isVisible = true
        } else {
            binding.textViewDeliveryFee.isVisible = false
        }

        // Discount Message - show with bullet separator only if there's also a delivery fee
        if (discountMessage.isNotEmpty()) {
            // The bullet only separates the message from a fee, so with no fee the message is
            // shown alone.
            val displayText = if (floatingText.isEmpty()) {
                discountMessage
            } else {
                "• $discountMessage"
            }
            binding.textViewDiscountInfo.text = displayText
            binding.textViewDiscountInfo.isVisible = true
        } else {
            binding.textViewDiscountInfo.isVisible = false
        }

        // Discount Icon (only if icon URL exists)
        if (cost?.discount?.icon != null) {
            // cost is smart-cast to non-null here because the null check on cost?.discount?.icon
            // just passed.
            binding.imageViewDiscountInfo.loadRectImage(cost.discount.icon)
            binding.imageViewDiscountInfo.isVisible = true
        } else {
            binding.imageViewDiscountInfo.isVisible = false
        }
    }

    private fun setupDescription(data: DataModel) {
        binding.descriptionTextView.setTranslatableText(data.description)
    }

    private fun setupLogo(logo: String?) {
        binding.shopLogoImageView.loadCircleImage(logo)
    }

    private fun setupName(name: String?) {
        binding.shopNameTextView.text = name
    }

    /**
     * Current price comes from minimumPrice as given, else from the numeric price formatted by
     * setProductPrice; a price of zero or below with no minimumPrice hides it. Example:
     * minimumPrice "", price 4.5, fullPrice 6.0, showDiscount true shows 4.5 and 6.0 before
     * discount. The full price check is independent of the current price, so it can appear while
     * the current price is hidden.
     */
    private fun setupPrices(price: Double, fullPrice: Double, minimumPrice: String, showDiscount: Boolean) {
        val priceTextView = binding.priceTextView

        // Current Price (minimum price if exists, otherwise price)
        if (minimumPrice.isNotEmpty()) {
            priceTextView.text = minimumPrice
            priceTextView.isVisible = true
        } else if (price > .0) {
            priceTextView.setProductPrice(price)
            priceTextView.isVisible = true
        } else {
            priceTextView.isVisible = false
        }

        // Full Price before discount, shown only when a discount is shown and the price is positive
        val fullPriceTextView = binding.fullPriceTextView
        if (showDiscount && fullPrice > .0) {
            fullPriceTextView.setProductPriceBeforeDiscount(fullPrice)
            fullPriceTextView.isVisible = true
        } else {
            fullPriceTextView.isVisible = false
        }
    }

    private fun setupRating(ratingAverage: Double, isNew: Boolean) {
        binding.ratingView.apply {
            // hideRatingNum runs after setRatingAverage, so the rating count stays hidden whatever
            // setRatingAverage displayed.
            setRatingAverage(ratingAverage, isNew)
            hideRatingNum()
        }
    }

    /**
     * A null shopInfo only hides the group; logo, name, rating and tags keep whatever a previous
     * bind put in them.
     */
    private fun setupShopInfo(shopInfo: ShopInfo?) {
        if (shopInfo == null) {
            binding.shopInfoViewGroup.isVisible = false
            return
        }

        binding.shopInfoViewGroup.isVisible = true
        setupLogo(shopInfo.logo)
        setupName(shopInfo.title)
        setupRating(shopInfo.ratingAverage, shopInfo.isNew)
        setupTags(shopInfo.deliveryEta, shopInfo.mov)
    }

    /**
     * The listener is replaced on every bind, so it sends the shopId of the latest model; with
     * null callbacks a tap does nothing. A null sponsored value hides the label but leaves the
     * earlier listener attached.
     */
    private fun setupSponsored(sponsored: String?, shopId: Long, callbacks: ComponentCallbacks?) {
        if (sponsored != null) {
            binding.sponsoredTextView.text = sponsored
            binding.sponsoredTextView.singleClick {
                callbacks?.executeCommand(TriggerCommand(null, null, Action.ShowSponsoredBottomSheet(shopId)))
            }
            binding.sponsoredTextView.isVisible = true
        } else {
            binding.sponsoredTextView.isVisible = false
        }
    }

    private fun setupTags(eta: String?, mov: String?) {
        // Null and empty values are dropped before joining. Example: eta "20-30" and mov "" leave
        // only "20-30"; both null gives an empty list.
        val etaMovList = listOfNotNull(eta, mov).filter { it.isNotEmpty() }
        val tagsText = etaMovList.joinWithDot(true)
        binding.tagsTextView.text = tagsText
    }

    /**
     * Runs the setup steps in sequence with each reading its own fields, so the order here has no
     * data dependency between steps; callbacks is used only by the sponsored step.
     */
    fun setDataModel(dataModel: DataModel, callbacks: ComponentCallbacks?) {
        setupCover(dataModel.cover, dataModel.coverBlurHash)
        setupActionIcon(dataModel.showActionIcon)
        setupSponsored(dataModel.sponsored, dataModel.shopId, callbacks)
        setupDeliveryCost(dataModel.deliveryCost)
        setupDescription(dataModel)
        setupPrices(dataModel.price, dataModel.fullPrice, dataModel.minimumPrice, dataModel.showDiscount)
        setupBadge(dataModel.viewBadge, dataModel.wrapBadge, dataModel.wrappedBadgeInvisibleOnHide)
        setupShopInfo(dataModel.shopInfo)
    }


}
