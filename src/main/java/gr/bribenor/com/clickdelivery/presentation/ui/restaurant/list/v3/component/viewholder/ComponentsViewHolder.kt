/*
 * Binds a row that holds a nested RecyclerView of child components, and sets that list's padding
 * and backgrounds from the kind of its first child. Both bind overloads store the model, and only
 * a ComponentsDataModel goes on to bindToView. bindToView resets the divider and container
 * background, calls setMargins, and then either passes new components to the existing adapter or
 * builds one. The adapter is kept in componentsAdapter across rebinds, so the first bind that
 * creates it fixes its class and constructor arguments. The owner can save and restore the nested
 * layout manager's state through the two instance-state methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.graphics.drawable.ColorDrawable
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import resources.DrawableHelper
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.animator.FavoriteItemAnimator
import gr.bribenor.com.clickdelivery.presentation.views.v3.captionedImage.CaptionedImageView
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner.DynamicBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec.JalnetecBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductV20View
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.ProductCardView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.video.BannerVideoView
import gr.bribenor.com.clickdelivery.video.MediaPlayerAction
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import logging.Logger
import theme.ThemeHelper
import ui.component.CardProductV20Component
import ui.component.DomainImageType
import ui.component.DynamicBannerComponent

/**
 * Extends BaseStyledViewHolder, whose bind, setCallbacks, dataModel and getBackgroundColor this
 * holder relies on.
 */
class ComponentsViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * All three views are looked up once and are nullable, so a layout that lacks one of them
     * simply skips the steps that touch it.
     */
    private val recyclerView: RecyclerView? = itemView.findViewById(ViewIds.recycler_view)
    private val divider: View? = itemView.findViewById(ViewIds.divider)
    private val container: View? = itemView.findViewById(ViewIds.container)
    /**
     * Captured at construction, before any bind has changed it, so bindToView can restore the
     * container's layout background. setMargins replaces that background for quick-filter product
     * rows and for shop rows.
     */
    private val defaultContainerBackground = container?.background

    /**
     * Null until the first bind that reaches bindToView. After that, the same instance only
     * receives new component lists and a media player action, so callbacks or a pool passed on
     * later binds never reach it.
     */
    var componentsAdapter: ComponentsAdapter? = null

    /**
     * Overload without restaurant callbacks. If it is the one that creates the adapter, the
     * adapter is always a plain ComponentsAdapter, because the extra parameters of bindToView
     * default to null.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        setCallbacks(callbacks)

        // Stored before the type check, so a model of another type is still kept even though the
        // views are left untouched.
        this.dataModel = dataModel

        (this.dataModel as? ComponentsDataModel)?.let { dataModel ->
            bindToView(dataModel, callbacks)
        }
    }

    /**
     * Restaurant-list overload. A RestaurantAdapter is built only if this is the first bind and
     * both adapterCallbacks and quickAddListener are non-null.
     */
    fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?, adapterCallbacks: RestaurantAdapter.Callbacks?, quickAddListener: QuickAddListener?) {
        super.bind(dataModel, callbacks)

        setCallbacks(callbacks)

        this.dataModel = dataModel

        (this.dataModel as? ComponentsDataModel)?.let { dataModel ->
            bindToView(dataModel, callbacks, adapterCallbacks, quickAddListener)
        }
    }

    private fun bindToView(
        dataModel: ComponentsDataModel,
        callbacks: ComponentCallbacks?,
        adapterCallbacks: RestaurantAdapter.Callbacks? = null,
        quickAddListener: QuickAddListener? = null,
    ) {
        // Reset first because only some branches of setMargins show the divider or replace the
        // container background. Without this, a recycled holder would keep a quick-filter row's
        // divider and colors.
        divider?.visibility = View.GONE
        container?.background = defaultContainerBackground

        recyclerView?.apply {
            setHasFixedSize(true)

            // Padding depends on the new components, so it runs on every bind, even when the
            // adapter already exists.
            setMargins(this, dataModel)

            // With nested scrolling off, the inner list does not dispatch nested scroll events to
            // its parents.
            isNestedScrollingEnabled = false

            // apply returns the non-null adapter, so the run block below executes only while
            // componentsAdapter is still null.
            componentsAdapter?.apply {
                setComponents(dataModel.components, mediaPlayerAction = dataModel.mediaPlayerAction)
            } ?: run {
                componentsAdapter = if (adapterCallbacks != null && quickAddListener != null) {
                    // When the model carries no pool, this adapter gets the inner recycler's own
                    // recycledViewPool. The plain ComponentsAdapter below gets the model's pool,
                    // which may be null.
                    RestaurantAdapter(
                        dataModel.components.toMutableList(),
                        callbacks,
                        null,
                        dataModel.recyclerViewPool ?: recyclerView.recycledViewPool,
                        dataModel.mediaPlayerProvider,
                        dataModel.mediaPlayerAction,
                        adapterCallbacks,
                    )
                } else {
                    ComponentsAdapter(
                        dataModel.components.toMutableList(),
                        callbacks,
                        null,
                        dataModel.recyclerViewPool,
                        dataModel.mediaPlayerProvider,
                        dataModel.mediaPlayerAction,
                    )
                }

                // The model's pool is installed on the inner recycler only when the adapter is
                // first created.
                setRecycledViewPool(dataModel.recyclerViewPool)

                adapter = componentsAdapter

                // Like the adapter, the animator is assigned once, and later binds keep it.
                itemAnimator = FavoriteItemAnimator()
            }
        }
    }

    /**
     * Chooses padding and background from the type of the first component only, so a mixed list is
     * styled by its head. Top padding is 0 in every branch.
     */
    private fun setMargins(view: RecyclerView, dataModel: ComponentsDataModel) {
        // Any exception, such as a missing resource, is caught and logged without a stack trace.
        // Changes made before the failure stay applied.
        try {
            val backgroundColor =
                getBackgroundColor(dataModel.style, view.context)

            // An empty list yields null here, which matches no is-check and lands in the else
            // branch: small horizontal padding and the style's background color.
            dataModel.components.firstOrNull().let { model ->
                when {
                    model is BannerViewHolder.BannerDataModel || model is BannerVideoView.BannerVideoItem || model is JalnetecBannerView.JalnetecBannerDataModel -> {
                        // A Jalnetec banner has no type here, so it always gets the medium spacing.
                        val type = (model as? BannerViewHolder.BannerDataModel)?.type
                            ?: (model as? BannerVideoView.BannerVideoItem)?.bannerType
                            ?: (model as? BannerViewHolder.BannerDataModel)?.type
                        // Example: a BannerDataModel of type COMPACT_SHOP_SIZE gets
                        // generic_small_spacing on both sides. Any other type, including a video
                        // banner with another bannerType, gets generic_medium_horizontal_spacing.
                        val horizontalMargin = itemView.context.resources.getDimensionPixelSize(
                            if (type == DomainImageType.COMPACT_SHOP_SIZE) DimensionResourceIds.generic_small_spacing
                            else DimensionResourceIds.generic_medium_horizontal_spacing
                        )
                        view.setPadding(
                            horizontalMargin,
                            0,
                            horizontalMargin,
                            0
                        )
                        view.background = DrawableHelper.getDrawable(view.context, backgroundColor)
                    }
                    model is ProductCardView.ProductCardDataModel -> {
                        val product = model as? ProductCardView.ProductCardDataModel
                        // Quick-filter product rows get bottom padding equal to the side padding,
                        // a background with rounded bottom corners, a secondary-background
                        // container and a visible divider. bindToView clears the divider and
                        // container again on the next bind.
                        if (product != null && product.quickFilterException) {
                            val marginSmall =
                                itemView.context.resources.getDimensionPixelSize(DimensionResourceIds.generic_small_horizontal_spacing)

                            view.setPadding(marginSmall, 0, marginSmall, marginSmall)
                            view.background = DrawableHelper.getDrawable(view.context, Drawables.background_color_main_radius_bottom_12dp)
                            container?.background = ColorDrawable(ThemeHelper.getThemeColor(view.context, ColorResources.colorSecondaryBackground))
                            divider?.visibility = View.VISIBLE
                        } else {
                            // Regular product rows use small side padding and the larger
                            // generic_spacing below.
                            val spacing = itemView.context.resources
                                .getDimensionPixelSize(DimensionResourceIds.generic_small_horizontal_spacing)
                            val bottomSpacing = itemView.context.resources
                                .getDimensionPixelSize(DimensionResourceIds.generic_spacing)
                            view.setPadding(spacing, 0, spacing, bottomSpacing)

                            view.setBackgroundColor(backgroundColor)
                        }
                    }
                    model is ShopViewDataModel -> {
                        // Example: a single shop gets 0 side padding, while two or more shops get
                        // generic_small_horizontal_spacing on each side.
                        val margin =
                            if (dataModel.components.size == 1) 0 else itemView.context.resources
                                .getDimensionPixelSize(DimensionResourceIds.generic_small_horizontal_spacing)
                        view.setPadding(margin, 0, margin, 0)

                        // For shop rows, the style's background goes on the container rather than
                        // on the recycler view.
                        container?.background = DrawableHelper.getDrawable(view.context, backgroundColor)
                    }
                    model is CaptionedImageView.CaptionedImageDataModel -> {
                        // Captioned images use the logo margin on both sides instead of the
                        // generic spacing.
                        val margin = itemView.context.resources
                            .getDimensionPixelSize(DimensionResourceIds.sub_info_logos_margin)
                        view.setPadding(margin, 0, margin, 0)

                        view.setBackgroundColor(backgroundColor)
                    }
                    model is CardProductV20View.DataModel -> {
                        // The SMALL layout takes the medium horizontal spacing, and every other
                        // layout takes generic_small_spacing.
                        val horizontalPadding = itemView.context.resources
                            .getDimensionPixelSize(
                                if (model.viewLayout == CardProductV20Component.ViewLayout.SMALL) DimensionResourceIds.generic_medium_horizontal_spacing else DimensionResourceIds.generic_small_spacing
                            )

                        view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                        view.setBackgroundColor(backgroundColor)
                    }
                    model is DynamicBannerView.DynamicBannerDataModel -> {
                        // Only the MULTIPLE layout gets the medium inset. Any other layout
                        // resolves zero_dimen for both sides.
                        val horizontalPadding = itemView.context.resources
                            .getDimensionPixelSize(
                                if (model.viewLayout == DynamicBannerComponent.ViewLayout.MULTIPLE) DimensionResourceIds.generic_medium_horizontal_spacing else DimensionResourceIds.zero_dimen
                            )

                        view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                        view.setBackgroundColor(backgroundColor)
                    }
                    else -> {
                        // Fallback for every other component type and for an empty list.
                        val margin = itemView.context.resources
                            .getDimensionPixelSize(DimensionResourceIds.generic_small_horizontal_spacing)
                        view.setPadding(margin, 0, margin, 0)

                        view.setBackgroundColor(backgroundColor)
                    }
                }
            }
        } catch (ex: Exception) {
            Logger.noStackD("Could not change recycler view's padding.")
        }
    }

    // region Save/Restore InstanceState

    fun onSaveInstanceState(): Parcelable? {
        // Returns null when the inner recycler or its layout manager is absent. Otherwise it
        // returns whatever state that layout manager saves for itself.
        return recyclerView?.layoutManager?.onSaveInstanceState()
    }

    fun onRestoreInstanceState(parcelable: Parcelable?) {
        // Passes the parcelable, null included, straight to the inner layout manager. Nothing
        // happens when the recycler or layout manager is absent.
        recyclerView?.layoutManager?.onRestoreInstanceState(parcelable)
    }

    // endregion Save/Restore InstanceState

    data class ComponentsDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val components: List<ComponentDataModel>,
        var recyclerViewPool: RecyclerView.RecycledViewPool? = null,
        val mediaPlayerProvider: MediaPlayerPool? = null,
        val mediaPlayerAction: MediaPlayerAction = MediaPlayerAction.NONE,
        val name: String? = null,
    ) : ComponentDataModel(uuid, parent, tooltip)
}
