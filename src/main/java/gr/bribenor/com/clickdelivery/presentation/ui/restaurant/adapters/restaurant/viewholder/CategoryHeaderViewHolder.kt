/*
 * Binds one menu category header row from a HeaderDataModel. bind resolves the title text and
 * shows or hides the category asset. It then picks one of two layouts: the default one with an
 * info button, a consent block, a divider, a theme background and a zero top margin, or a compact
 * one that hides those and uses a rounded drawable with a small top margin. Both layouts set the
 * visibility of the info button, consent container and divider, plus the background and top
 * margin, so a recycled holder does not keep the other layout's look.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import app.cart3.CategoryModel
import app.media.Background
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.setHtml
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import java.util.UUID
import theme.ThemeHelper

class CategoryHeaderViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Every view lookup is nullable and used with safe calls, so a layout that lacks one of these
     * ids just skips that part of the binding.
     */
    private val restaurantMenuCategoryName: TextView? = itemView.findViewById(ViewIds.restaurant_menu_category_name)
    private val assetView: AssetView? = itemView.findViewById(ViewIds.asset_view)
    private val moreInfo: ImageView? = itemView.findViewById(ViewIds.more_info)
    private val consentContainerView: View? = itemView.findViewById(ViewIds.consentContainerView)
    private val consentTextView: TextView? = itemView.findViewById(ViewIds.consentTextView)
    private val divider: View? = itemView.findViewById(ViewIds.categoryMenuItemHeaderDivider)
    private val rootContainer: View? = itemView.findViewById(ViewIds.rootContainer)

    /**
     * A null background hides the asset view and clears its content, so a recycled row never shows
     * the asset of a category it showed before.
     */
    private fun setUpAsset(background: Background?) {
        assetView?.apply {
            background?.let { b ->
                setupView(b.toAssetView())
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
                clearContent()
            }
        }
    }

    private fun setupDefaultHeaderView(category: CategoryModel?, callbacks: RestaurantAdapter.Callbacks?) {
        // Trimming every character up to the space character makes a description of only
        // whitespace count as empty. TextUtils.isEmpty also treats null as empty, so the info
        // button is then hidden.
        val descriptionTrimmed = category?.description?.trim { it <= ' ' }
        if (!TextUtils.isEmpty(descriptionTrimmed)) {
            moreInfo?.visible(true)
            moreInfo?.setOnClickListener {
                // The listener captures this bind's category, and the next bind replaces it.
                if (category != null && callbacks != null) {
                    callbacks.onCategoryInfoSelected(category)
                }
            }
        } else {
            moreInfo?.visible(false)
        }

        // The consent block is shown only when a consent object exists. The text falls back to an
        // empty string so HTML from an earlier bind is not left in the view.
        consentContainerView?.visible(category?.consent != null)
        consentTextView?.setHtml(category?.consent?.text ?: "")
        // This listener is attached even when the container is hidden, and it calls back only when
        // a category is present.
        consentContainerView?.singleClick {
            if (category != null) {
                callbacks?.onConsentCategorySelected(category)
            }
        }
        // Header Divider visibility
        divider?.visibility = View.VISIBLE

        // Header Background and margin
        rootContainer?.apply {
            setBackgroundColor(ThemeHelper.getThemeColor(context, ColorResources.colorMainBackground))
            setMarginTop(0)
        }
    }

    private fun setupRecentSearchesHeaderView() {
        moreInfo?.visibility = View.GONE
        consentContainerView?.visibility = View.GONE
        divider?.visibility = View.GONE
        // The compact header uses the small spacing as its top margin and a background with
        // rounded top corners, while the default layout resets the margin to zero.
        rootContainer?.setMarginTop(itemView.resources.getDimensionPixelSize(DimensionResourceIds.generic_small_spacing))
        rootContainer?.setBackgroundResource(Drawables.background_color_main_radius_top_12dp)
    }

    fun bind(
            dataModel: ComponentDataModel,
            callbacks: RestaurantAdapter.Callbacks?
    ) {
        // Models of any other type are ignored, leaving whatever the holder showed before.
        val headerDataModel: HeaderDataModel = dataModel as? HeaderDataModel ?: return
        val category = headerDataModel.category

        // Category Header Text
        val categoryName: CharSequence = headerDataModel.categoryRes
                ?.let { itemView.resources.getText(it) }
                ?: ""

        restaurantMenuCategoryName?.apply {
            // The category name wins over the resource text. With no category and no categoryRes,
            // the title is an empty string.
            val name = (category?.name ?: categoryName).toString()
            setTranslatableText(name)
            contentDescription = name
        }

        // Category Header Icon (Asset)
        setUpAsset(category?.asset)

        headerDataModel.apply {
            // The compact layout ignores callbacks, so such headers offer no info or consent
            // clicks.
            if (this.isHeaderWithoutDivider) {
                setupRecentSearchesHeaderView()
            } else {
                setupDefaultHeaderView(category, callbacks)
            }
        }
    }

    /**
     * Each instance gets a fresh random uuid unless one is passed. category and categoryRes are
     * both optional, and bind falls back from one to the other for the title.
     */
    data class HeaderDataModel(
            override val uuid: String = UUID.randomUUID().toString(),
            override var parent: String? = null,
            override val tooltip: ViewTooltip? = null,
            val category: CategoryModel? = null,
            @StringRes
            val categoryRes: Int? = null,
            val isHeaderWithoutDivider: Boolean = false
    ) : ComponentDataModel(uuid, parent, tooltip)
}
