/*
 * Shows a banner built from a DynamicBannerDataModel: three optional texts, an optional end asset,
 * an optional background asset and an optional tap action. setDataModel is the single entry point,
 * and each call resets every part of the view in turn. It sets the texts, reconnects the info
 * view's end constraint, shows or hides the actionable indicator, sets end margins from the layout
 * type and shares three lines among the texts that are present. It then shows or hides both assets
 * and sets or clears the click listener, so a reused view carries little state from the previous
 * model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.media.Background
import app.ui.binding.ViewDynamicBannerBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.utils.extensions.margin
import gr.bribenor.com.clickdelivery.utils.extensions.setTextOrHide
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import ui.component.DynamicBannerComponent

/**
 * Short name for DynamicBannerComponent.ViewLayout, used by this view and by
 * DynamicBannerViewHolder to compare against SINGLE.
 */
typealias LayoutType = DynamicBannerComponent.ViewLayout

/**
 * Banner with optional title, subtitle and info texts, an end asset and a background asset, all
 * reset from a DynamicBannerDataModel on every setDataModel call.
 */
class DynamicBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    companion object {
        // End margin applied to the banner views when the layout is SINGLE.
        private const val LARGE_MARGIN_END = 8f
        // End margin applied to the banner views for any other layout.
        private const val SMALL_MARGIN_END = 4f
    }

    /**
     * parent, insets, style and viewLayout are var, so they can change after construction; the
     * remaining fields are fixed.
     */
    data class DynamicBannerDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String?,
        val subtitle: String?,
        val info: String?,
        val asset: Background?, // the asset shown at the end of the banner
        val backgroundAsset: Background?, // the background asset of the banner
        var viewLayout: LayoutType,
        val isActionable: Boolean,
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * binding.root is passed to ConstraintSet.clone and applyTo, which take a ConstraintLayout, so
     * the inflated root must be one.
     */
    private val binding = ViewDynamicBannerBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setTextMarginsDynamically(viewLayout: LayoutType) {
        /**
         * For example, SINGLE gives 8f to all four views, while any other layout gives 4f.
         */
        val marginEnd = if (viewLayout == LayoutType.SINGLE) LARGE_MARGIN_END else SMALL_MARGIN_END

        binding.dynamicBannerTitle.margin(end = marginEnd)
        binding.dynamicBannerSubtitle.margin(end = marginEnd)
        binding.dynamicBannerInfo.margin(end = marginEnd)
        binding.dynamicBannerActionableIndicator.margin(end = marginEnd)
    }

    private fun setupActionableIndicator(info: String?, isActionable: Boolean) {
        // The indicator needs both conditions: an actionable model with a null or blank info
        // string still hides it.
        binding.dynamicBannerActionableIndicator.isVisible = !info.isNullOrBlank() && isActionable
    }

    private fun setupAsset(background: Background?) {
        // setupView runs only for a non-null asset, so a null asset only hides the view and leaves
        // the previous asset's content inside it.
        background?.let {
            binding.dynamicBannerAsset.setupView(background.toAssetView())
        }
        binding.dynamicBannerAsset.isVisible = background != null
    }

    /**
     * Same show-or-hide rule as setupAsset, applied to the background asset view.
     */
    private fun setupBackground(background: Background?) = with(binding) {
        background?.let {
            dynamicBannerBackgroundAsset.setupView(background.toAssetView())
        }
        dynamicBannerBackgroundAsset.isVisible = background != null
    }

    private fun setupClickListener(isActionable: Boolean, uuid: String, callbacks: ComponentCallbacks?) {
        // The listener and clickability are cleared explicitly so that a view rebound from an
        // actionable model to a non-actionable one does not keep the earlier listener.
        if (!isActionable) {
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
            return
        }
        binding.root.singleClick {
            // Passes the model's uuid to the callbacks; with null callbacks a tap does nothing.
            callbacks?.onClick(uuid)
        }
    }

    /**
     * Connects the end of the info view to one of the views before it (if isActionable
     * then the actionable indicator, otherwise the asset)
     */
    private fun setupDynamicBannerInfoViewsConstraints(isActionable: Boolean) {
        // Create a ConstraintSet and apply it to the ConstraintLayout
        val constraintSet = ConstraintSet().apply {
            // Cloning first carries over every existing constraint, so the only change applied is
            // the info view's END connection.
            clone(binding.root) // Clone existing constraints from the ConstraintLayout
            if (!isActionable) {
                connect(
                    binding.dynamicBannerInfo.id, ConstraintSet.END,
                    binding.dynamicBannerAsset.id, ConstraintSet.START
                )
            } else {
                connect(
                    binding.dynamicBannerInfo.id, ConstraintSet.END,
                    binding.dynamicBannerActionableIndicator.id, ConstraintSet.START
                )
            }
        }
        // Apply the constraint set back to the parent
        constraintSet.applyTo(binding.root)
    }

    /**
     * The first matching branch wins, and the present texts always share three lines: all three
     * get 1 each; two texts give the upper one 2 and the lower 1; a lone text gets 3. For example,
     * title and info with no subtitle gives title 2 and info 1. Texts that are absent keep
     * whatever maxLines they had before.
     */
    private fun setupTextViewsMaxLines(title: String?, subtitle: String?, info: String?) {
        when {
            !title.isNullOrBlank() && !subtitle.isNullOrBlank() && !info.isNullOrBlank() -> {
                binding.dynamicBannerTitle.maxLines = 1
                binding.dynamicBannerSubtitle.maxLines = 1
                binding.dynamicBannerInfo.maxLines = 1
            }
            !title.isNullOrBlank() && !subtitle.isNullOrBlank() -> {
                binding.dynamicBannerTitle.maxLines = 2
                binding.dynamicBannerSubtitle.maxLines = 1
            }
            !subtitle.isNullOrBlank() && !info.isNullOrBlank() -> {
                binding.dynamicBannerSubtitle.maxLines = 2
                binding.dynamicBannerInfo.maxLines = 1
            }
            !title.isNullOrBlank() && !info.isNullOrBlank() -> {
                binding.dynamicBannerTitle.maxLines = 2
                binding.dynamicBannerInfo.maxLines = 1
            }
            !title.isNullOrBlank() -> {
                    binding.dynamicBannerTitle.maxLines = 3
            }
            !subtitle.isNullOrBlank() -> {
                binding.dynamicBannerSubtitle.maxLines = 3
            }
            !info.isNullOrBlank() -> {
                binding.dynamicBannerInfo.maxLines = 3
            }
        }
    }

    /**
     * Reads only the model's fields plus callbacks, so calling it again with a new model rewrites
     * the texts, constraints, indicator, margins, assets and click handling.
     */
    fun setDataModel(dataModel: DynamicBannerDataModel, callbacks: ComponentCallbacks?) {
        binding.dynamicBannerTitle.setTextOrHide(dataModel.title)
        binding.dynamicBannerSubtitle.setTextOrHide(dataModel.subtitle)
        binding.dynamicBannerInfo.setTextOrHide(dataModel.info)
        setupDynamicBannerInfoViewsConstraints(dataModel.isActionable)
        setupActionableIndicator(dataModel.info, dataModel.isActionable)
        setTextMarginsDynamically(dataModel.viewLayout)
        setupTextViewsMaxLines(title = dataModel.title, subtitle = dataModel.subtitle, info = dataModel.info)
        setupAsset(dataModel.asset)
        setupBackground(dataModel.backgroundAsset)
        setupClickListener(isActionable = dataModel.isActionable, uuid = dataModel.uuid, callbacks)
    }
}
