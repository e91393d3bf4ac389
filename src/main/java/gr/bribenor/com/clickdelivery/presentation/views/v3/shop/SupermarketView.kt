/*
 * Binds a ShopViewDataModel onto a supermarket card showing a logo, title, optional subtitle,
 * delivery tags and an optional badge. setDataModel calls one step per region, and each step
 * overwrites its own views, so the card can be rebound. It reuses ShopLegacyView.TagInfo for its
 * tags but, unlike that card, drops the delivery cost tag whenever a discount exists instead of
 * striking it through. It has no rating, favorite label or discount row.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import badge.Badge
import app.ui.binding.SupermarketCardBinding
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.extension.loadImage
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopLegacyView.TagInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel.DeliveryCost
import gr.bribenor.com.clickdelivery.utils.extensions.getSuperMarketLogoImageSize
import image2.ImageOptions
import domain.combo.ViewText

/**
 * SupermarketView - Supermarket card component
 */
class SupermarketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot set to true, the inflated layout is added under this ConstraintLayout.
     */
    private val binding: SupermarketCardBinding =
        SupermarketCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read from the context on first use and reused for every bind; setupLogo reads index 0 as the
     * width and index 1 as the height.
     */
    private val superMarketLogoImageSize by lazy {
        context.getSuperMarketLogoImageSize()
    }

    /**
     * Sets the data model for this supermarket view
     */
    fun setDataModel(dataModel: ShopViewDataModel) {
        // The grayscale flag is the negation of isOpen, so closed shops get a grayed logo.
        setupLogo(dataModel.avatarUrl, !dataModel.isOpen)
        setupTitle(dataModel.name)
        setupSubtitle(dataModel.subtitle)
        setupTags(dataModel.deliveryEta, dataModel.mov, dataModel.deliveryCost)
        setupBadge(dataModel.badge)
    }

    private fun setupBadge(badge: Badge?) {
        // A null badge is collapsed with GONE; otherwise the badge is rebuilt from all five of its
        // fields and then shown.
        when (badge) {
            null -> {
                binding.supermarketBadge.visibility = View.GONE
            }

            else -> {
                binding.supermarketBadge.createCustomBadge(
                    title = badge.title,
                    fontColor = badge.fontColor,
                    backgroundColor = badge.backgroundColor,
                    icon = badge.icon,
                    iconWidth = badge.iconWidth
                )
                binding.supermarketBadge.visibility = View.VISIBLE
            }
        }
    }

    private fun setupLogo(avatarUrl: String?, isGrayScale: Boolean) {
        // The load runs even for a null URL; the placeholder and error resources are both
        // transparent, so nothing coloured shows while loading or on failure.
        binding.supermarketLogoImageView.loadImage(
            imageOptions = ImageOptions(
                url = avatarUrl,
                width = superMarketLogoImageSize[0],
                height = superMarketLogoImageSize[1],
                grayedOut = isGrayScale,
                errorRes = ColorResources.colorTransparent,
                placeholderRes = ColorResources.colorTransparent,
            )
        )
    }

    private fun setupTitle(title: String?) {
        binding.supermarketTitleTextView.text = title
    }

    private fun setupSubtitle(subtitle: String?) {
        // A null subtitle collapses its view with GONE so it takes no space; any non-null one,
        // even an empty one, is shown.
        subtitle?.let {
            binding.supermarketSubtitleTextView.text = it
            binding.supermarketSubtitleTextView.visibility = View.VISIBLE
        } ?: run {
            binding.supermarketSubtitleTextView.visibility = View.GONE
        }
    }

    private fun setupTags(eta: ViewText?, mov: ViewText?, deliveryCost: DeliveryCost?) {
        binding.containerTags.apply {
            val tags = buildList {
                // ETA
                eta?.let {
                    add(TagInfo(viewText = eta))
                }

                // MOV
                mov?.let {
                    add(TagInfo(viewText = mov, isDotted = true))
                }

                // Delivery cost (only if no discount)
                deliveryCost?.plainText?.let {
                    // Any discount, applied or not, removes the cost tag; for example, an eta, a
                    // mov and a discounted cost give only two dotted-and-plain tags.
                    val hasDiscount = deliveryCost.discount != null
                    if (!hasDiscount) {
                        add(
                            TagInfo(
                                viewText = it,
                                isDotted = true
                            )
                        )
                    }
                }
            }.takeUnless { it.isEmpty() }

            // Clear existing tags and add new ones
            tags?.run {
                // An empty list becomes null, so the old tag views stay and only the container is
                // hidden.
                removeAllViews()
                // Tags for which generateTag returns null are skipped.
                forEach { tagInfo ->
                    generateTag(tagInfo, this@apply)?.let { tagView ->
                        addView(tagView)
                    }
                }
            }
            isVisible = tags != null
        }
    }
}
