/*
 * Binds a ShopViewDataModel onto a shop card inflated into this FrameLayout. setDataModel runs one
 * private setup step per region of the card: name and cuisine, logo, favorite or sponsored label,
 * badge, rating, delivery tags, discount tags, divider and corner shape. Each step reads only its
 * own fields and writes only its own views, so calling setDataModel again rebinds the card to
 * another shop; the exceptions are noted at the logo and the tag containers. Closed shops get a
 * grayed logo, an inactive star colour and a tinted favorite icon. TagInfo carries each tag from
 * the lists built here to generateTag, which makes its view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import app.action.Action
import app.action.TriggerCommand
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import badge.Badge
import resources.DrawableHelper
import app.ui.binding.ShopLegacyItemBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel.DeliveryCost
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel.Discount
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import mapper3.toString
import theme.ThemeHelper
import domain.combo.ViewText

/**
 * ShopLegacyView - Restaurant/Shop card component
 *
 * Key Elements:
 * - Shop logo
 * - Shop name
 * - Cuisine type
 * - Rating
 * - Delivery info tags
 * - Discount tags (optional)
 * - Badge (optional)
 * - Favorite/sponsored label (optional)
 */
class ShopLegacyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot set to true, the layout's root is added as a child of this view, and
     * binding.root is that child, which setupRoundedCorners styles rather than this FrameLayout.
     */
    private val binding: ShopLegacyItemBinding =
        ShopLegacyItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets the data model for this shop view
     */
    fun setDataModel(dataModel: ShopViewDataModel, callbacks: ComponentCallbacks? = null) {
        // callbacks reaches only the sponsored label step, where a null value makes the sponsored
        // tap do nothing.
        setupBasicInfo(dataModel.name, dataModel.cuisine)
        setupAvatar(dataModel.avatarUrl, dataModel.isOpen)
        // The open flag is passed negated, so a closed shop arrives as isClose = true.
        setupFavoriteAndSponsored(dataModel.isFavorite, dataModel.sponsored, !dataModel.isOpen, dataModel.shopId, callbacks)
        setupBadge(dataModel.badge)
        setupRating(dataModel.totalRatings, dataModel.rating, dataModel.isOpen, dataModel.isNew)
        setupTags(dataModel.deliveryEta, dataModel.mov, dataModel.deliveryCost)
        setupExtraTags(dataModel.deliveryCost)
        setupDivider(dataModel.hasDivider)
        setupRoundedCorners(dataModel.hasTopRoundedCorners)
    }

    private fun setupBasicInfo(name: String?, cuisine: String?) {
        binding.textViewName.text = name
        binding.textViewCuisine.setTranslatableText(originalText = cuisine)
    }

    private fun setupAvatar(avatarUrl: String?, isOpen: Boolean) {
        // A null URL skips loading and leaves the image view as it was from any earlier bind.
        avatarUrl?.let { url ->
            binding.imageViewLogo.loadCircleImage(url = url, grayedOut = !isOpen)
        }
    }

    private fun setupFavoriteAccessibility(isFavorite: Boolean) {
        // Favorite cards get the menu_favorite string as the label's content description; other
        // cards get null, which clears one set by an earlier bind.
        val descriptionRes = if (isFavorite) StringResources.menu_favorite else null
        binding.textViewFavoriteAd.contentDescription = descriptionRes?.let { resources.getString(it) }
    }

    private fun setupFavoriteAndSponsored(
        isFavorite: Boolean,
        sponsored: ViewText?,
        isClose: Boolean,
        shopId: Long,
        callbacks: ComponentCallbacks?
    ) {
        // The label shows sponsored text, a heart at its end, or both; for example, a favorite
        // shop with sponsored text "X" shows "X • " followed by the heart.
        binding.textViewFavoriteAd.apply {
            val text = when {
                // When the shop is neither favorite nor sponsored, the label is hidden but keeps
                // its space, and the early return leaves its text, icon, listener and description
                // as they were.
                !isFavorite && sponsored == null -> {
                    visibility = View.INVISIBLE
                    return
                }

                else -> {
                    visibility = View.VISIBLE
                    setupFavoriteAccessibility(isFavorite)
                    // A card reused from a sponsored shop drops that shop's tap; a sponsored label
                    // sets its own below.
                    setOnClickListener(null)
                    isClickable = false
                    // text ends up null when sponsored is null or its toString gives null, so the
                    // label then shows only the heart.
                    sponsored?.let {
                        it.toString(context.resources)?.let { sponsoredText ->
                            singleClick {
                                callbacks?.executeCommand(
                                    TriggerCommand(null, null, Action.ShowSponsoredBottomSheet(shopId))
                                )
                            }

                            // separate the sponsored text from the favorite icon
                            when {
                                isFavorite -> "$sponsoredText • "
                                else -> sponsoredText
                            }
                        }
                    }
                }
            }

            setText(text)
            // The heart drawable is fetched on every bind but kept only for favorites; a null
            // value removes any heart left from an earlier bind.
            val filteredDrawable = ContextCompat.getDrawable(
                context,
                Drawables.ic_favorite
            )?.let { drawable ->
                if (isFavorite) drawable else null
            }

            // tint the favorite icon only for closed shops
            filteredDrawable?.let { drawable ->
                if (isClose) {
                    // Only a closed favorite shop's heart gets the colorIconSecondary SRC_IN
                    // filter; in other cases the chain yields null and the safe-call assignment is
                    // skipped.
                    drawable
                } else {
                    null
                }
            }?.colorFilter = PorterDuffColorFilter(
                ThemeHelper.getThemeColor(context, ColorResources.colorIconSecondary),
                PorterDuff.Mode.SRC_IN
            )
            // The heart goes in the right-hand slot at its intrinsic size.
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                filteredDrawable,
                null
            )
        }
    }

    private fun setupBadge(badge: Badge?) {
        with(binding.viewBadge) {
            // A null badge is collapsed with GONE; otherwise the badge is rebuilt from all five of
            // its fields before it is shown.
            when (badge) {
                null -> {
                    visibility = View.GONE
                }

                else -> {
                    createCustomBadge(
                        title = badge.title,
                        fontColor = badge.fontColor,
                        backgroundColor = badge.backgroundColor,
                        icon = badge.icon,
                        iconWidth = badge.iconWidth
                    )
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setupRating(totalRatings: Int, rating: Double, isOpen: Boolean, isNew: Boolean) {
        binding.viewRating.apply {
            // totalRatings is formatted as a string into restaurant_rating_num; the average is set
            // together with isNew, and the stars use the active colour only for open shops.
            setRatingNumber(context.resources.getString(StringResources.restaurant_rating_num, totalRatings.toString()))
            setRatingAverage(rating, isNew)
            setRatingStarColorActive(isOpen)
        }
    }

    private fun setupTags(eta: ViewText?, mov: ViewText?, deliveryCost: DeliveryCost?) {
        binding.containerTags.apply {
            // Tags keep the fixed order ETA, minimum order, delivery cost, and the last two are
            // dotted; for example, an eta plus a delivery cost with an applied discount gives two
            // tags, with the cost struck through.
            val tags: List<TagInfo>? = buildList {
                // ETA
                eta?.let {
                    add(TagInfo(viewText = eta))
                }

                // MOV
                mov?.let {
                    add(TagInfo(viewText = mov, isDotted = true))
                }

                // Delivery cost
                deliveryCost?.plainText?.let {
                    // calculate strike through
                    val hasStrikeThrough = deliveryCost.discount?.applied ?: false
                    // A missing discount or a null applied flag counts as not applied, so the cost
                    // is not struck through.
                    add(TagInfo(
                        viewText = it,
                        isStrikethrough = hasStrikeThrough,
                        isDotted = true
                    ))
                }
            }.takeUnless { it.isEmpty() }

            // Clear existing tags and add new ones
            tags?.run {
                // An empty list becomes null, so the old tag views stay in place and only the
                // container is hidden; otherwise they are replaced.
                removeAllViews()
                // Tags for which generateTag returns null are skipped, so fewer views than tags
                // can be added.
                forEach { tagInfo ->
                    generateTag(tagInfo, this@apply)?.let { tagView ->
                        addView(tagView)
                    }
                }
            }

            isVisible = tags != null
        }
    }

    private fun setupExtraTags(deliveryCost: DeliveryCost?) {
        binding.containerExtraTags.apply {
            // deliveryCost?.discount is null both when there is no delivery cost and when there is
            // no discount; either way the row is hidden and the method returns before its old
            // children are cleared.
            val extraTags = deliveryCost?.discount.let { discount: Discount? ->
                when (discount) {
                    null -> {
                        visibility = View.GONE
                        return
                    }

                    else -> {
                        visibility = View.VISIBLE

                        // A bold message comes first, then the icon; a discount with neither
                        // leaves the row visible but empty after clearing.
                        buildList<TagInfo> {
                            // add plain message (bold)
                            discount.plainMessage?.let {
                                add(TagInfo(
                                    viewText = it,
                                    isBold = true,
                                ))
                            }

                            // add icon (imageUrl)
                            discount.icon?.let {
                                add(TagInfo(imageUrl = it))
                            }
                        }
                    }
                }
            }

            // Clear existing tags and add new ones
            removeAllViews()
            extraTags.forEach { tagInfo ->
                generateTag(tagInfo, this@apply)?.let { tagView ->
                    addView(tagView)
                }
            }
        }
    }

    private fun setupDivider(hasDivider: Boolean) {
        // isInvisible keeps the divider's space when it is hidden, so the card's height does not
        // depend on hasDivider.
        binding.viewDivider.isInvisible = !hasDivider
    }

    private fun setupRoundedCorners(hasTopRoundedCorners: Boolean) {
        binding.root.apply {
            // Top-rounded cards get a background and ripple with a 12dp top radius; other cards
            // get the theme's main background colour and a plain ripple.
            if (hasTopRoundedCorners) {
                background = DrawableHelper.getDrawable(context, Drawables.background_color_main_radius_top_12dp)
                foreground = DrawableHelper.getDrawable(context, Drawables.ripple_effect_radius_top_12dp)
            } else {
                background = ColorDrawable(ThemeHelper.getThemeColor(context, ColorResources.colorMainBackground))
                foreground = DrawableHelper.getDrawable(context, Drawables.ripple_effect)
            }
        }
    }

    /**
     * Data class for tag information
     */
    data class TagInfo(
        val viewText: ViewText? = null,
        val imageUrl: String? = null,
        val isStrikethrough: Boolean = false,
        val isBold: Boolean = false,
        val isDotted: Boolean = false,
    )
}
