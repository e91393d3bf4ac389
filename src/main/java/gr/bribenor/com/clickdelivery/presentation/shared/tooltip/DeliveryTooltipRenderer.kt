/*
 * Builds tooltip bubbles and places them on screen. It extends TooltipPositioner and overrides
 * getTooltipView and onTooltipPositioned. getTooltipView reads a TooltipDataModel payload and
 * picks one of two layouts. The bubble's texts, image or animation come from that model, and a tap
 * on the root calls a callback and hides the tooltip through TooltipManager. After the base class
 * positions the bubble, onTooltipPositioned moves its arrow under the anchor. showMapTooltip works
 * on its own: it adds a plain text bubble to a parent, replacing any earlier one with the same
 * tag, and positions it before the first draw.
 */
package gr.bribenor.com.clickdelivery.presentation.shared.tooltip

import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.doOnPreDraw
import assets.LottieAssets
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipData
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipManager
import gr.bribenor.com.clickdelivery.presentation.views.dynamic_tooltip.TooltipPositioner
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import theme.ThemeHelper

/**
 * The onTooltipCloseClicked callback runs whenever the bubble's root view is tapped, in all three
 * builders. It defaults to a no-op.
 */
class DeliveryTooltipRenderer(
    private val onTooltipCloseClicked: () -> Unit = {},
) : TooltipPositioner() {
    // Only the centered dark grey title is shown; the image, description and close icon are
    // hidden, and the arrows and bubble are tinted white. A tap here only calls the callback and
    // does not go through TooltipManager, so removing the bubble is up to the caller.
    private fun getTooltipForMap(parentView: ViewGroup, message: String): View? {
        val tooltipView = LayoutInflater.from(parentView.context)
            .inflate(LayoutIds.view_tooltip_custom, parentView, false)
        val tooltipImage = tooltipView?.findViewById<AppCompatImageView>(ViewIds.tooltipImage)
        tooltipImage?.visibility = View.GONE
        tooltipView?.findViewById<AppCompatTextView>(ViewIds.tooltipTitleText)?.also {
            it.text = message
            it.textAlignment = View.TEXT_ALIGNMENT_CENTER
            it.setTextColor(
                ThemeHelper.getThemeColor(it.context, ColorResources.colorAlwaysGreyDark)
            )
            it.visibility = View.VISIBLE
        }
        val tooltipDescription =
            tooltipView?.findViewById<AppCompatTextView>(ViewIds.tooltipDescriptionText)
        tooltipDescription?.visibility = View.GONE
        val tooltipClose = tooltipView?.findViewById<AppCompatImageView>(ViewIds.tooltipCloseImage)
        tooltipClose?.visibility = View.GONE
        tooltipView?.findViewById<AppCompatImageView>(ViewIds.arrowUpImage)?.setTintColor(ColorResources.colorAlwaysWhite)
        tooltipView?.findViewById<AppCompatImageView>(ViewIds.arrowDownImage)?.setTintColor(
            ColorResources.colorAlwaysWhite
        )
        tooltipView?.findViewById<View>(ViewIds.bubbleBackgroundView)?.backgroundTintList =
            ColorStateList.valueOf(
                ThemeHelper.getThemeColor(parentView.context, ColorResources.colorAlwaysWhite)
            )

        tooltipView?.findViewById<View?>(ViewIds.tooltipRoot)?.apply {
            setOnClickListener {
                onTooltipCloseClicked()
            }
        }


        return tooltipView
    }

    private fun setupDefaultTooltip(
        anchorView: View,
        parentView: ViewGroup,
        tooltipData: TooltipData,
    ): View {
        // This is an unchecked cast: a payload of any other type throws ClassCastException. The
        // same holds in every method that reads tooltipData.data.
        val data = tooltipData.data as TooltipDataModel

        val tooltipView = LayoutInflater.from(anchorView.context)
            .inflate(LayoutIds.view_tooltip_custom, parentView, false)
        // Each optional section is shown only when its string is non-blank, so the model's empty
        // defaults collapse it.
        tooltipView?.findViewById<AppCompatImageView>(ViewIds.tooltipImage)?.apply {
            when {
                data.image.isNotBlank() -> {
                    this.loadRectImage(data.image)
                    visibility = View.VISIBLE
                }

                else -> visibility = View.GONE
            }
        }
        tooltipView?.findViewById<AppCompatTextView>(ViewIds.tooltipTitleText)?.apply {
            when {
                data.title.isNotBlank() -> {
                    text = data.title
                    visibility = View.VISIBLE
                }

                else -> visibility = View.GONE
            }
        }
        tooltipView?.findViewById<AppCompatTextView>(ViewIds.tooltipDescriptionText)?.apply {
            when {
                data.description.isNotBlank() -> {
                    text = data.description
                    visibility = View.VISIBLE
                }

                else -> visibility = View.GONE
            }
        }
        // The close icon is only visual; the tap is handled by the whole root below.
        tooltipView?.findViewById<AppCompatImageView>(ViewIds.tooltipCloseImage)?.apply {
            when {
                data.shouldHideCloseButton -> visibility = View.GONE
                else -> visibility =
                    View.VISIBLE
            }
        }

        tooltipView?.findViewById<View?>(ViewIds.tooltipRoot)?.apply {
            setOnClickListener {
                onTooltipCloseClicked()
                // The callback runs first, and then TooltipManager is asked to hide the tooltip
                // keyed by this same data.
                TooltipManager.hideTooltipView(tooltipData)
            }
        }

        return tooltipView
    }

    private fun setupIllustrationTooltip(
        anchorView: View,
        parentView: ViewGroup,
        tooltipData: TooltipData,
    ): View {
        val data = tooltipData.data as TooltipDataModel

        val tooltipView = LayoutInflater.from(anchorView.context)
            .inflate(LayoutIds.view_tooltip_illustration, parentView, false)

        val tooltipAnimation =
            tooltipView?.findViewById<AnimatedAssetView>(ViewIds.tooltip_animated_image)
        tooltipAnimation?.apply {
            // A null lottieAsset falls back to the default TOOLTIP_ANIMATION.
            setAnimation(data.lottieAsset ?: LottieAssets.TOOLTIP_ANIMATION)
            playAnimation()
        }

        tooltipView?.findViewById<TextView>(ViewIds.tooltip_title)
            ?.apply {
                this.visibility = if (data.title.isNotBlank()) View.VISIBLE else View.GONE
                // Visibility is set first, and then read back to decide whether the text needs
                // setting.
                if (this.visibility == View.VISIBLE) {
                    this.text = data.title
                }
            }

        tooltipView?.findViewById<TextView>(ViewIds.tooltip_subtitle)
            ?.apply {
                this.visibility = if (data.description.isBlank()) View.GONE else View.VISIBLE
                if (this.visibility == View.VISIBLE) {
                    this.text = data.description
                }
            }

        tooltipView?.findViewById<View?>(ViewIds.tooltipRoot)?.apply {
            setOnClickListener {
                onTooltipCloseClicked()
                TooltipManager.hideTooltipView(tooltipData)
            }
        }

        return tooltipView
    }

    override fun getTooltipView(
        anchorView: View,
        parentView: ViewGroup,
        tooltipData: TooltipData
    ): View {
        val data = tooltipData.data as TooltipDataModel
        // hasIllustration alone chooses the layout: true gives the animated illustration layout,
        // false the custom layout with image and close icon.
        return if (!data.hasIllustration) {
            setupDefaultTooltip(anchorView, parentView, tooltipData)
        } else {
            setupIllustrationTooltip(anchorView, parentView, tooltipData)
        }
    }

    override fun onTooltipPositioned(
        tooltipView: View,
        tooltipViewRect: Rect,
        anchorViewRect: Rect,
        tooltipData: TooltipData
    ) {
        // The base positioning runs first, so the rects and tooltipView.x reflect the final
        // placement before the arrow is moved.
        super.onTooltipPositioned(tooltipView, tooltipViewRect, anchorViewRect, tooltipData)

        // Arrow position alignment
        val arrowUp = tooltipView.findViewById<AppCompatImageView>(ViewIds.arrowUpImage) ?: return
        val arrowDown =
            tooltipView.findViewById<AppCompatImageView>(ViewIds.arrowDownImage) ?: return
        val arrowWidth =
            tooltipView.context.resources.getDimensionPixelSize(DimensionResourceIds.tooltip_arrow_width)
        val hiddenOffSet =
            tooltipView.context.resources.getDimensionPixelSize(DimensionResourceIds.generic_small_horizontal_spacing)
        // The arrow is centered on the anchor in the tooltip's local coordinates. For example,
        // anchor center 500, tooltip x 300 and arrowWidth 40 give 500 - 300 - 20 = 180. Note that
        // arrowWidth / 2 is integer division.
        var arrowXPosition = anchorViewRect.exactCenterX() - tooltipView.x - arrowWidth / 2
        // If a point one arrow width plus the offset to either side of the anchor center falls
        // outside the bubble, the arrow would reach past the edge, so it is pinned inside the edge
        // nearer the anchor. For example, with a bubble spanning 100..400, anchor center 390,
        // arrow 20 and offset 8, the point 418 is outside. Since center 250 <= 390, x becomes 300
        // - 20 - 8 = 272.
        if (!tooltipViewRect.contains(
                anchorViewRect.centerX() + arrowWidth + hiddenOffSet,
                tooltipViewRect.centerY()
            ) ||
            !tooltipViewRect.contains(
                anchorViewRect.centerX() - arrowWidth - hiddenOffSet,
                tooltipViewRect.centerY()
            )
        ) {
            arrowXPosition = if (tooltipViewRect.centerX() <= anchorViewRect.centerX()) {
                (tooltipViewRect.width() - arrowWidth - hiddenOffSet).toFloat()
            } else {
                hiddenOffSet.toFloat()
            }
        }

        // A bubble whose center is above the anchor's center points down; otherwise it points up.
        // The hidden arrow uses INVISIBLE, so it keeps its layout space.
        if (tooltipViewRect.centerY() < anchorViewRect.centerY()) {
            arrowUp.visibility = View.INVISIBLE
            arrowDown.visibility = View.VISIBLE
            arrowDown.x = arrowXPosition
        } else {
            arrowUp.visibility = View.VISIBLE
            arrowDown.visibility = View.INVISIBLE
            // In the illustration layout, the up arrow's x is the anchor center minus tooltip x,
            // with no half-width shift and no edge clamping.
            arrowUp.x = when ((tooltipData.data as TooltipDataModel).hasIllustration) {
                true -> anchorViewRect.centerX() - tooltipView.x
                false -> arrowXPosition
            }
        }
    }

    // This is the payload getTooltipView expects. Blank strings hide their sections, and
    // lottieAsset is a raw resource id.
    data class TooltipDataModel(
        val title: String = "",
        val description: String = "",
        val image: String = "",
        val hasIllustration: Boolean = false,
        val shouldHideCloseButton: Boolean = false,
        @RawRes val lottieAsset: Int? = LottieAssets.TOOLTIP_ANIMATION
    )

    // The tag identifies the previous bubble. It is set before the lookup, but the new view is not
    // yet attached, so the lookup finds only the old one and at most one bubble per tag remains.
    fun showMapTooltip(
        parentView: ViewGroup,
        tag: String,
        peekHeight: Int,
        point: Point,
        message: String
    ) {
        val tooltipView = getTooltipForMap(parentView, message)
        tooltipView?.tag = tag
        parentView.findViewWithTag<View>(tag)?.let {
            parentView.removeView(it)
        }
        parentView.addView(tooltipView)
        /**
         * doOnPreDraw runs after layout, so the bubble's measured width and height are available
         * for placement.
         */
        tooltipView?.doOnPreDraw { view ->
            val centerY = (parentView.height - peekHeight) / 2
            val width = parentView.width

            // (left, upper, right, and lower)
            if (point.y < view.height / 2 || point.y > parentView.height - view.height || point.x < 0 || point.x > width) {
                parentView.findViewWithTag<View>(tag)?.apply {
                    visibility = View.GONE
                }
                return@doOnPreDraw
            }

            // The !! operator throws if the layout lacks either arrow.
            val arrowDown = view.findViewById<AppCompatImageView>(ViewIds.arrowDownImage)!!
            val arrowUp = view.findViewById<AppCompatImageView>(ViewIds.arrowUpImage)!!

            when {
                // A point in the upper region puts the bubble below it, pointing up. Otherwise the
                // bubble sits above the point, raised by the marker container height to clear the
                // marker, and points down.
                point.y <= centerY -> {
                    view.y = point.y.toFloat()
                    arrowDown.visibility = View.GONE
                }

                else -> {
                    view.y =
                        point.y.toFloat() - view.height - (parentView.context?.resources?.getDimensionPixelSize(
                            DimensionResourceIds.map_marker_container_large_height
                        ) ?: 0)
                    arrowUp.visibility = View.GONE
                }
            }

            // The width is split into thirds. For example, a width of 900 gives 300, so x < 300 is
            // left, 300..599 is middle and >= 600 is right.
            val firstStep = width / 3
            val marginMedium =
                parentView.context?.resources?.getDimensionPixelSize(DimensionResourceIds.generic_medium_spacing)
                    ?: 0
            val marginSmall =
                parentView.context?.resources?.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
                    ?: 0

            when {
                point.x < firstStep -> {
                    // On the left, the bubble starts marginMedium left of the point, with the
                    // arrows marginSmall from its left edge.
                    view.x = point.x - marginMedium.toFloat()
                    arrowDown.x = (marginSmall).toFloat()
                    arrowUp.x = (marginSmall).toFloat()
                }

                point.x >= firstStep && point.x < firstStep * 2 -> {
                    // In the middle, the bubble is centered on the point, and the arrows keep
                    // their layout position.
                    view.x = (point.x - view.width / 2).toFloat()
                }

                else -> {
                    // On the right, the bubble ends marginMedium right of the point, with the
                    // arrows marginSmall from its right edge.
                    view.x = point.x - view.width + marginMedium.toFloat()
                    arrowDown.x = (view.width - arrowDown.width) - (marginSmall).toFloat()
                    arrowUp.x = (view.width - arrowUp.width) - (marginSmall).toFloat()
                }
            }
        }
    }
}
