/*
 * A base RecyclerView holder that styles each row's item view from a ComponentDataModel's style
 * and insets, and forwards clicks as the model's uuid. bind runs applyStyle and then applyInsets.
 * applyStyle either sets a rounded-corner drawable or falls through to applyBackground and
 * getBackgroundColor, which subclasses can override to resolve colors differently. onClick reads
 * the stored dataModel and callbacks, so it reports only after both have been set through
 * setDataModel and setCallbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import logging.Logger
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.SpringViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipSource
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import theme.ThemeHelper

abstract class BaseStyledViewHolder(itemView: View)
    : SpringViewHolder(itemView), View.OnClickListener, TooltipSource {

    /**
     * The setter is renamed on the JVM because the default setter name would clash with the
     * explicit setDataModel function's signature; the same holds for callbacks below.
     */
    protected var dataModel: ComponentDataModel? = null
        @JvmName("storeDataModel") set
    protected var callbacks: ComponentCallbacks? = null
        @JvmName("storeCallbacks") set

    protected fun setDataModel(dataModel: ComponentDataModel?) {
        this.dataModel = dataModel
    }

    protected fun setCallbacks(callbacks: ComponentCallbacks?) {
        this.callbacks = callbacks
    }

    init {
        itemView.tag = dataModel?.uuid
    }

    /**
     * Subclasses override this to bind their own content. Style goes first, so a rounded drawable
     * or a background color is set before padding and margins change.
     */
    open fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        applyStyle(dataModel.style)
        applyInsets(dataModel.insets)
    }

    private fun applyInsets(insets: ViewInsets?) {
        with (itemView) {
            val medium = DimensionResourceIds.inset_medium
            // With null insets, the current padding and margins are left exactly as they were.
            if (insets != null) {
                val top = insets.topRes?.let { resources.getDimensionPixelSize(it) } ?: paddingTop
                // Unlike the other sides, a missing bottom resource does not keep the current
                // padding. It falls back to inset_medium, so any insets object always resets the
                // bottom padding.
                val bottom = resources.getDimensionPixelSize(insets.bottomRes ?: medium)
                val start = insets.leftRes?.let { resources.getDimensionPixelSize(it) } ?: paddingStart
                val end = insets.rightRes?.let { resources.getDimensionPixelSize(it) } ?: paddingEnd

                setPadding(start, top, end, bottom)

                // Each margin resolves in this order: the explicit dimension resource, then the
                // value already in MarginLayoutParams, then 0 when the layout params are not
                // margin params.
                val topMargin = insets.topMarginRes?.let { resources.getDimensionPixelSize(it) }
                    ?: (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                    ?: 0

                val bottomMargin = insets.bottomMarginRes?.let { resources.getDimensionPixelSize(it) }
                    ?: (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    ?: 0

                // Start and end margins from the existing params are passed on as left and right.
                val leftMargin = insets.leftMarginRes?.let { resources.getDimensionPixelSize(it) }
                    ?: (this.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
                    ?: 0

                val rightMargin = insets.rightMarginRes?.let { resources.getDimensionPixelSize(it) }
                    ?: (this.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd
                    ?: 0

                setMargins(
                    left = leftMargin,
                    top = topMargin,
                    right = rightMargin,
                    bottom = bottomMargin
                )
            }
        }
    }

    private fun applyStyle(style: ViewStyle?) {
        // The first matching flag wins. If both topRoundedCorners and bottomRoundedCorners are
        // true, only the top-rounded drawable is applied. A rounded drawable replaces the
        // background, so the style's color fields are ignored in those cases.
        when {
            style?.roundedCornersContainer == true -> {
                itemView.background = ResourcesCompat.getDrawable(
                    itemView.resources,
                    Drawables.background_color_main_radius_12dp, null
                )
            }

            style?.topRoundedCorners == true -> {
                itemView.background = ResourcesCompat.getDrawable(
                    itemView.resources,
                    Drawables.background_color_main_radius_top_12dp, null
                )
            }

            style?.bottomRoundedCorners == true -> {
                itemView.background = ResourcesCompat.getDrawable(
                    itemView.resources,
                    Drawables.background_color_main_radius_bottom_12dp, null
                )
            }

            else -> {
                applyBackground(style)
            }
        }
    }

    open fun applyBackground(style: ViewStyle?) {
        with(itemView) {
            setBackgroundColor(getBackgroundColor(style, context))
        }
    }

    /**
     * Resolves in this order: a theme color resource, then a hex string, then transparent. For
     * example, "#FF0000" parses to opaque red, while an unparseable string is logged and yields
     * transparent.
     */
    open fun getBackgroundColor(style: ViewStyle?, context: Context): Int {
        return when {
            style?.backgroundColorRes != null -> ThemeHelper.getThemeColor(
                context,
                style.backgroundColorRes
            )

            style?.backgroundColorHex != null -> {
                try {
                    Color.parseColor(style.backgroundColorHex)
                } catch (e: Exception) {
                    Logger.f(
                        e,
                        "Could not parse hex color. Setting background to transparent."
                    )

                    Color.TRANSPARENT
                }
            }

            else -> Color.TRANSPARENT
        }
    }

    /**
     * The click is forwarded only when both a data model and callbacks are present, and only the
     * uuid is passed on.
     */
    override fun onClick(view: View) {
        dataModel?.let {
            callbacks?.onClick(it.uuid)
        }
    }
}
