/*
 * Lays out and loads one campaign banner inside a view holder, and tells an image preloader which
 * banner image to fetch ahead of time. bind stores the callbacks and model, then hands a
 * BannerDataModel to bindToView. bindToView hides the image when no URL is set. Otherwise it
 * restores the card radius, scale type and bounds setting captured at construction, then picks
 * sizes for the outer view, the card and the image from type and loads the image. That restore
 * step lets a holder bound again with a different type start from the original look.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Priority
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.extension.loadImage
import gr.bribenor.com.clickdelivery.utils.extensions.getBannerImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.getExpandedBannerImageSize
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import image2.ImageOptions
import ui.component.DomainImageType

/**
 * Shows one campaign banner whose size, card styling and image source depend on BannerDataModel.type.
 */
class BannerViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Only uuid, parent and tooltip go to the ComponentDataModel constructor; insets, style and
     * rank are overrides held here. title becomes the image's content description, and type, which
     * is mutable, chooses both the layout and which URL is loaded.
     */
    data class BannerDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        override var rank: Int?,
        val imageStandardUrl: String?,
        val imageExpandedUrl: String?,
        val imageFullWidthUrl: String?,
        val imageFullWidthSmallUrl: String?,
        val title: String,
        var type: DomainImageType
    ) : ComponentDataModel(uuid, parent, tooltip) {
        /**
         * Always returns exactly one entry, whose URL may be null. EXPANDED preloads
         * imageExpandedUrl at the expanded size with no fallback. Every other type, the full-width
         * ones included, preloads imageStandardUrl at the standard banner size.
         */
        override fun getImagesToPreload(context: Context): List<ImageOptions> = when (type) {
            DomainImageType.EXPANDED -> {
                // The size array is read as [0] width and [1] height, here and in bindToView.
                val expandedBannerImageSize = context.getExpandedBannerImageSize()
                listOf(
                    ImageOptions(
                        imageExpandedUrl,
                        width = expandedBannerImageSize[0],
                        height = expandedBannerImageSize[1],
                        priority = ImageOptions.ImagePriority.HIGH
                    )
                )
            }
            else -> {
                val bannerImageSize = context.getBannerImageSize()
                listOf(
                    ImageOptions(
                        imageStandardUrl,
                        width = bannerImageSize[0],
                        height = bannerImageSize[1],
                        priority = ImageOptions.ImagePriority.HIGH
                    )
                )
            }
        }
    }

    /**
     * All three views come from findViewById and may be null; every later use is null-safe, so a
     * layout without one of these ids just skips the steps that touch it.
     */
    private val bannerImageView: ImageView? = itemView.findViewById(R.id.image_view_banner)
    private val containerView: View? = itemView.findViewById(R.id.container)
    private val view: View? = itemView.findViewById(R.id.parent_container)
    /**
     * Read once, before any bind, so it keeps the layout's own radius; it stays null when the
     * container is not a CardView, and then no radius is ever restored.
     */
    private val defaultCardRadius: Float? = (containerView as? CardView)?.radius
    /**
     * Captured before COMPACT_SHOP_SIZE can set FIT_XY, so later binds can put the layout's scale
     * type back.
     */
    private val defaultScaleType: ImageView.ScaleType? = bannerImageView?.scaleType
    private val defaultAdjustViewBounds: Boolean? = bannerImageView?.adjustViewBounds

    init {
        // Registered once per holder rather than on every bind, so each click goes through
        // singleClick to onClick for whatever model is bound at that moment.
        itemView.singleClick { onClick(itemView) }
    }

    /**
     * Does all of its work inside bannerImageView; if that view is missing, nothing is shown,
     * hidden or loaded.
     */
    private fun bindToView(dataModel: BannerDataModel) {
        bannerImageView?.apply {
            // Set before the visibility check, so a hidden banner still carries its title as
            // description.
            contentDescription = dataModel.title
            // The banner is hidden when none of these image URLs is set
            if (!dataModel.imageStandardUrl.isNullOrEmpty() || !dataModel.imageExpandedUrl.isNullOrEmpty() || !dataModel.imageFullWidthUrl.isNullOrEmpty() || !dataModel.imageFullWidthSmallUrl.isNullOrEmpty()) {
                // The image is shown if any of the four URLs is set, not just the one for the
                // current type. For example, FULL_WIDTH_SMALL with only imageStandardUrl set is
                // shown and loads the standard URL through the fallback below.
                visible(true)
                // Sets a bottom padding of generic_spacing and zero on the other sides only when
                // insets are null; with insets present, the padding is left as it was.
                if (dataModel.insets == null) {
                    view?.setPadding(
                        0,
                        0,
                        0,
                        itemView.context.resources.getDimensionPixelSize(R.dimen.generic_spacing)
                    )
                }
                // These three restores must run before the type branch so the branch can override
                // them. FULL_WIDTH_SMALL changes the radius and COMPACT_SHOP_SIZE changes the
                // scale type and bounds setting, and without this those values would carry into
                // the next banner bound here.
                defaultCardRadius?.let { (containerView as? CardView)?.radius = it }
                defaultScaleType?.let { scaleType = it }
                defaultAdjustViewBounds?.let { adjustViewBounds = it }
                // A type not listed below hits an empty branch, so the image stays visible with
                // restored defaults but keeps the layout params and image from the previous bind.
                when (dataModel.type) {
                    // STANDARD and AUTO share one layout. The outer view wraps its content, the
                    // card and image get the fixed campaign_banners_card size, and the decode size
                    // comes separately from getBannerImageSize.
                    DomainImageType.STANDARD, DomainImageType.AUTO -> {
                        view?.let {
                            val layoutParams = ViewGroup.MarginLayoutParams(
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT
                            )
                            val rightPadding =
                                itemView.context.resources.getDimensionPixelSize(R.dimen.generic_extra_small_spacing)
                            // The one spacing value is applied as both left and right margin; top
                            // and bottom are zero.
                            layoutParams.setMargins(rightPadding, 0, rightPadding, 0)
                            it.layoutParams = layoutParams
                        }
                        (view as? ViewGroup)?.clipToPadding = true
                        val scaleImageSize =
                            itemView.context.getBannerImageSize()
                        containerView?.layoutParams = ViewGroup.MarginLayoutParams(
                            itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_width),
                            itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height)
                        )
                        (containerView as? CardView)?.cardElevation = 0F
                        // This assigns the ImageView's own params, since it runs inside apply on
                        // bannerImageView, sized like the card so the image fills it.
                        layoutParams = FrameLayout.LayoutParams(
                            itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_width),
                            itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height)
                        )
                        loadImage(
                            ImageOptions(
                                url = dataModel.imageStandardUrl,
                                width = scaleImageSize[0],
                                height = scaleImageSize[1],
                                priority = ImageOptions.ImagePriority.HIGH,
                                sizeMultiplier = 1F
                            )
                        )
                    }
                    // Same steps as STANDARD with the expanded dimensions. The URL falls back to
                    // imageStandardUrl only when imageExpandedUrl is null, so an empty string is
                    // still passed on as the URL.
                    DomainImageType.EXPANDED -> {
                        view?.let {
                            val layoutParams = ViewGroup.MarginLayoutParams(
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT
                            )
                            val rightPadding =
                                itemView.context.resources.getDimensionPixelSize(R.dimen.generic_extra_small_spacing)
                            layoutParams.setMargins(rightPadding, 0, rightPadding, 0)
                            it.layoutParams = layoutParams
                        }
                        (view as? ViewGroup)?.clipToPadding = true
                        val scaleImageSize =
                            itemView.context.getExpandedBannerImageSize()
                        containerView?.layoutParams = ViewGroup.MarginLayoutParams(
                            itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_expanded_card_width),
                            itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_expanded_card_height)
                        )
                        (containerView as? CardView)?.cardElevation = 0F
                        layoutParams = FrameLayout.LayoutParams(
                            itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_expanded_card_width),
                            itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_expanded_card_height)
                        )
                        loadImage(
                            ImageOptions(
                                url = dataModel.imageExpandedUrl ?: dataModel.imageStandardUrl,
                                width = scaleImageSize[0],
                                height = scaleImageSize[1],
                                priority = ImageOptions.ImagePriority.HIGH,
                                sizeMultiplier = 1F
                            )
                        )
                    }
                    // The outer view spans the parent's width with no margins, and the card and
                    // image use the standard banner height. Loading goes through loadRectImage
                    // with Glide's IMMEDIATE priority and no explicit decode size.
                    DomainImageType.FULL_WIDTH -> {
                        view?.layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.MATCH_PARENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT
                        )
                        (view as? ViewGroup)?.clipToPadding = true
                        containerView?.layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.MATCH_PARENT,
                            itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height)
                        )
                        (containerView as? CardView)?.cardElevation = 0F
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.MarginLayoutParams.MATCH_PARENT,
                            itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_card_height)
                        )
                        loadRectImage(
                            dataModel.imageFullWidthUrl ?: dataModel.imageStandardUrl,
                            priority = Priority.IMMEDIATE,
                            sizeMultiplier = 1F
                        )
                    }
                    // Like FULL_WIDTH but with the small card height. The
                    // imageFullWidthSmallUrl-or-standard fallback again applies only to null.
                    DomainImageType.FULL_WIDTH_SMALL -> {
                        view?.layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.MATCH_PARENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT
                        )
                        (view as? ViewGroup)?.clipToPadding = true
                        containerView?.layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.MATCH_PARENT,
                            itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_small_card_height)
                        )
                        (containerView as? CardView)?.let {
                            // This is the only branch that changes the radius, which the restore
                            // step undoes on the next bind.
                            it.radius =
                                itemView.context.resources.getDimensionPixelSize(R.dimen.large_card_radius)
                                    .toFloat()
                        }
                        (containerView as? CardView)?.cardElevation = 0F
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.MarginLayoutParams.MATCH_PARENT,
                            itemView.context.resources.getDimensionPixelSize(R.dimen.campaign_banners_small_card_height)
                        )
                        loadRectImage(
                            dataModel.imageFullWidthSmallUrl ?: dataModel.imageStandardUrl,
                            priority = Priority.IMMEDIATE,
                            sizeMultiplier = 1F
                        )
                    }
                    // The card and image are featured_item_logo_width wide and fill the parent's
                    // height. The outer view gets generic_small_spacing on the left and right and
                    // inset_small at the bottom.
                    DomainImageType.COMPACT_SHOP_SIZE -> {
                        val horizontalSize =
                            itemView.context.resources.getDimensionPixelSize(R.dimen.featured_item_logo_width)

                        view?.let {
                            val layoutParams = ViewGroup.MarginLayoutParams(
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                ViewGroup.MarginLayoutParams.MATCH_PARENT
                            )

                            val margin =
                                itemView.context.resources.getDimensionPixelSize(R.dimen.generic_small_spacing)
                            layoutParams.setMargins(
                                margin,
                                0,
                                margin,
                                itemView.context.resources.getDimensionPixelSize(R.dimen.inset_small)
                            )
                            it.layoutParams = layoutParams
                        }
                        (view as? ViewGroup)?.clipToPadding = false
                        containerView?.layoutParams =
                            ViewGroup.MarginLayoutParams(
                                horizontalSize,
                                ViewGroup.MarginLayoutParams.MATCH_PARENT
                            )
                        (containerView as? CardView)?.cardElevation =
                            itemView.context.resources.getDimension(R.dimen.default_card_elevation)
                        layoutParams =
                            FrameLayout.LayoutParams(
                                horizontalSize,
                                ViewGroup.MarginLayoutParams.MATCH_PARENT
                            )
                        // FIT_XY stretches the image to the fixed width and full height without
                        // keeping its aspect ratio. Both settings are reset by the restore step on
                        // the next bind.
                        adjustViewBounds = true
                        scaleType = ImageView.ScaleType.FIT_XY
                        loadRectImage(dataModel.imageStandardUrl, priority = Priority.IMMEDIATE, sizeMultiplier = 1F)
                    }
                    else -> {
                    }
                }
            } else {
                // Only the image view is hidden; the outer view and card keep whatever layout
                // params and padding they had.
                visible(false)
            }
        }
    }

    /**
     * Order matters: the model is stored before it is read back through getDataModel(). A model
     * that is not a BannerViewHolder.BannerDataModel is stored but leaves the view untouched.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        // The base bind runs first; callbacks and the model are then set on this holder before the
        // view is filled.
        super.bind(dataModel, callbacks)
        setCallbacks(callbacks)
        setDataModel(dataModel)
        (dataModel as? BannerDataModel)?.let {
            // bindToView receives the already cast model, so it does not depend on what
            // getDataModel returns.
            bindToView(it)
        }
    }
}
