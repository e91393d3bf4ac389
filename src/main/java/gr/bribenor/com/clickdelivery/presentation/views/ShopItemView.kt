/*
 * A shop row that inflates its own layout and fills it from a ShopDataModel when setView is
 * called. setView first wires click and long-click forwarding to a weakly held ShopItemListener,
 * then fills the name and rating, the secondary info, the favorite sub-logo, the badge, the
 * divider and the circular logo, and finally applies background and margin styling. The badge and
 * divider are set even for a null model, while model fields and styling are skipped. The nested
 * adapter shows a list of plain strings as non-clickable dot-divided text items.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.cart3.VerticalType
import app.ui.binding.DotDividedTextItemBinding
import app.ui.binding.ShopItemViewBinding
import domain.combo.ViewText
import domain.combo.ViewTextString
import badge.Badge
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseRecyclerAdapter
import gr.bribenor.com.clickdelivery.utils.ViewUtils
import gr.bribenor.com.clickdelivery.utils.extensions.addRipple
import gr.bribenor.com.clickdelivery.utils.extensions.applyPromotedLogoOutline
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.setUpShopSecondaryInfo
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import theme.ThemeHelper
import java.lang.ref.WeakReference

class ShopItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {
    /**
     * attachToParent is true, so the inflated layout becomes this FrameLayout's child as soon as
     * the view is constructed.
     */
    private val binding: ShopItemViewBinding =
        ShopItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The defaults give an empty model with restaurantId -1, a closed shop, the LIST type and the
     * food vertical; the var fields can be changed after construction.
     */
    data class ShopDataModel(
        val restaurantId: Long = -1L,
        val name: String = "",
        val avatar: String = "",
        val avatarBlurHash: String? = null,
        val basicCuisine: String = "",
        var deliveryMessage: ViewText = ViewTextString(""),
        val deliveryCost: Double = 0.0,
        val deliveryCostIsFinal: Boolean = false,
        val ratingCount: Int = 0,
        val rating: Double = 0.0,
        val minimumOrder: Double = 0.0,
        val minimumOrderIsFinal: Boolean = false,
        val badge: Badge? = null,
        val isOpen: Boolean = false,
        val hasOwnDelivery: Boolean = false,
        val hasPickup: Boolean = false,
        val hasDelivery: Boolean = false,
        val hasCredit: Boolean = false,
        var isFavorite: Boolean = false,
        var shopType: ShopType = ShopType.LIST,
        var heroImage: String = "",
        val heroImageBlurHash: String? = null,
        var isNew: Boolean = false,
        val isRedSelection: Boolean = false,
        var isPromoted: Boolean = false,
        var hasShopViewBelow: Boolean = true,
        val showMinimumOrderValue: Boolean = true,
        val showPromoted: Boolean = false,
        val vertical: String = VerticalType.FOOD.value,
        val stylingParams: StylingParams? = null,
    ) {
        // By default only the line divider shows; rounded corners and the bottom margin are
        // opt-in.
        class StylingParams(
            val showLineDivider: Boolean = true,
            val showBottomMargin: Boolean = false,
            val showRoundedCornersTop: Boolean = false,
            val showRoundedCornersBottom: Boolean = false,
        )

        // Each type carries two strings, for example GRID maps to "grid" and "supermarket".
        enum class ShopType(val value: String, val identifier: String) {
            LIST("listing", "restaurant"),
            GRID("grid", "supermarket");
        }
    }

    /**
     * Binds each string item to one dot-divided text item view.
     */
    class ShopItemAdapter : BaseRecyclerAdapter<String>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
            val binding = DotDividedTextItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ShopItemViewHolder(binding)
        }

        inner class ShopItemViewHolder(private val itemViewBinding: DotDividedTextItemBinding) :
            BaseViewHolder<String>(itemViewBinding) {

            override fun onBindData(item: String?) {
                itemViewBinding.apply {
                    // Turning off clicks lets the text items take no part in touch handling.
                    root.isClickable = false
                    textView.text = item
                }
            }
        }
    }

    interface ShopItemListener {
        fun onShopClicked(dataModel: ShopDataModel)
        fun onShopLongClicked(dataModel: ShopDataModel)
    }

    /**
     * The listener is read from the weak reference at click time, so a click does nothing once the
     * listener has been collected or when the model is null.
     */
    private fun setListeners(dataModel: ShopDataModel?, reference: WeakReference<ShopItemListener>?) {
        binding.clickableView.singleClick {
            dataModel?.let {
                reference?.get()?.onShopClicked(dataModel)
            }
        }

        binding.clickableView.setOnLongClickListener {
            dataModel?.let {
                reference?.get()?.onShopLongClicked(dataModel)
            }
            // Returning true marks the long press as handled even when nothing is forwarded.
            return@setOnLongClickListener true
        }
    }

    private fun setUpRestaurantBasicInfo(dataModel: ShopDataModel) {
        binding.title.text = dataModel.name
        ViewUtils.setBoldFont(binding.title)
        binding.apply {
            ratingView.setRatingNumber(context?.getString(StringResources.restaurant_rating_num, dataModel.ratingCount.toString()))
            // The isNew flag goes to the rating view along with the average, so a new shop's
            // rating can be shown differently.
            ratingView.setRatingAverage(dataModel.rating, dataModel.isNew)
            // Stars use the active color only for open shops.
            ratingView.setRatingStarColorActive(dataModel.isOpen)
            ratingView.setContentDescription(
                context.getString(
                    StringResources.restaurant_rating_accessibility,
                    dataModel.rating.toString(),
                    dataModel.ratingCount.toString()
                )
            )
            binding.cuisine.setTranslatableText(dataModel.basicCuisine)
        }
    }

    /**
     * Previous backgrounds are cleared first, so a non-favorite shop shows no leftover heart from
     * an earlier model.
     */
    private fun setUpRestaurantSubLogos(isFavorite: Boolean, isClosed: Boolean) {
        binding.apply {
            subRestaurantLogo.removeBackGrounds()
            subRestaurantLogo.setContentDescription(context?.getString(StringResources.restaurant_favorite_accessibility))
            if (isFavorite) {
                subRestaurantLogo.setLeftImageBackground(Drawables.ic_favorite, isClosed)
                // The sub-logo is announced to accessibility only when the heart is shown.
                subRestaurantLogo.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES)
            } else {
                subRestaurantLogo.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
            }
        }
    }
    
    /**
     * Listeners are wired before any content, and they capture this dataModel, so each call
     * replaces the earlier click target.
     */
    fun setView(dataModel: ShopDataModel?, itemListener: WeakReference<ShopItemListener>?, isSearchResult: Boolean = false) {
        setListeners(dataModel, itemListener)
        binding.apply {

            dataModel?.let {
                setUpRestaurantBasicInfo(dataModel)
                restaurantInfo.setUpShopSecondaryInfo(dataModel)
                // The closed state is the inverse of isOpen and decides how the favorite icon is
                // drawn.
                setUpRestaurantSubLogos(dataModel.isFavorite, !dataModel.isOpen)
            }

            // Any non-null badge is drawn from its five fields; otherwise the badge view is
            // hidden.
            if (dataModel?.badge != null) {
                binding.badge.createCustomBadge(
                    dataModel.badge.title,
                    dataModel.badge.fontColor,
                    dataModel.badge.backgroundColor,
                    dataModel.badge.icon,
                    dataModel.badge.iconWidth
                )
                binding.badge.visible(true)
            } else {
                binding.badge.visible(false)
            }

            // Without styling params the divider is shown.
            binding.divider.visible(dataModel?.stylingParams?.showLineDivider ?: true)

            // avatar is a non-null String, so this branch runs whenever dataModel is non-null.
            if (dataModel?.avatar != null) {
                logo.loadCircleImage(dataModel.avatar, clearFirst = !dataModel.isOpen, blurHash = dataModel.avatarBlurHash)
                // The text always says closed, but the next line hides it from accessibility for
                // open shops. For example, isOpen = false makes the logo important, so the closed
                // label is read out.
                logo.contentDescription = logo.context.getString(StringResources.restaurant_closed_accessibility)
                logo.importantForAccessibility = if (dataModel.isOpen) IMPORTANT_FOR_ACCESSIBILITY_NO else IMPORTANT_FOR_ACCESSIBILITY_YES
                logoContainer.applyPromotedLogoOutline(false, null)
            }

            // With no styling params, the backgrounds and margins are left as they were.
            dataModel?.stylingParams?.let { stylingParams ->
                when {
                    // Both flags true gives a card rounded on all corners, with a matching ripple.
                    stylingParams.showRoundedCornersTop && stylingParams.showRoundedCornersBottom -> {
                        root.setBackgroundResource(Drawables.background_color_main_radius_12dp)
                        clickableView.setBackgroundResource(Drawables.ripple_effect_radius_12dp)
                    }
                    // Only the top is rounded. Top false with bottom true falls through to the
                    // plain background below.
                    stylingParams.showRoundedCornersTop -> {
                        root.setBackgroundResource(Drawables.background_color_main_radius_top_12dp)
                        clickableView.setBackgroundResource(Drawables.ripple_effect_radius_top_12dp)
                    }
                    else -> {
                        // Both the plain-color case and the bottom-only case use the theme's main
                        // background color and a generic ripple.
                        root.background =
                            ColorDrawable(ThemeHelper.getThemeColor(binding.root.context, ColorResources.colorMainBackground))
                        clickableView.addRipple()
                    }
                }

                // Only the bottom margin changes; the other sides are set to zero. The bottom
                // margin is the small spacing dimension when showBottomMargin is true, and 0
                // otherwise.
                root.setMargins(
                    0, 0, 0,
                    if (stylingParams.showBottomMargin) {
                        context.resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing)
                    } else 0
                )
            }
        }
    }
}
