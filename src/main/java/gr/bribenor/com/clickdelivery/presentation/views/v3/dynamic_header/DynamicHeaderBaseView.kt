/*
 * A FrameLayout base for a header component that shows a title, an optional subtitle with an icon
 * and a tap action, and a cover asset, all taken from a DynamicHeaderDataModel. Subclasses supply
 * the concrete views. setDataModel is the single entry point: it stores the callbacks first, then
 * fills in the title, the subtitle and the cover, in that order. With any other model type, only
 * the callbacks are stored. Cover rendering is a hook that does nothing unless a subclass
 * overrides it.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.media.Background
import domain.combo.ViewText
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.video.MediaPlayerCallback

abstract class DynamicHeaderBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TooltipHolder {

    /**
     * Replaced on each setDataModel call. The subtitle click handler reads it at tap time, so
     * onAddressClicked goes to the most recently bound callbacks.
     */
    protected var callbacks: ComponentCallbacks? = null
    abstract val titleTextView:TextView?

    abstract val subtitleImageView:ImageView
    abstract val subtitleTextView:TextView
    abstract val subtitleClickableAreaView: View

    private fun setupSubtitle(
        subtitle: String,
        subtitleIconRes: Int?,
        subtitleIsActionable: Boolean
    ) {
        // An empty subtitle hides the text, the icon and the clickable area together, so no blank
        // tappable region is left behind.
        if (subtitle.isEmpty()) {
            subtitleTextView.visibility = View.GONE
            subtitleImageView.visibility = View.GONE
            subtitleClickableAreaView.visibility = View.GONE
        } else {
            subtitleTextView.visibility = View.VISIBLE
            subtitleClickableAreaView.visibility = View.VISIBLE
            subtitleTextView.setTranslatableText(subtitle)
            // Copies the text as displayed, after setTranslatableText, so accessibility reads the
            // same wording the user sees.
            subtitleClickableAreaView.contentDescription = subtitleTextView.text

            subtitleIconRes?.let {
                subtitleImageView.visibility = View.VISIBLE
                subtitleImageView.setImageResource(it)
            } ?: run {
                subtitleImageView.visibility = View.GONE
            }

            // Actionable subtitles get a trailing down arrow and a single-click handler.
            // Non-actionable ones clear both, because a view that is rebound could otherwise keep
            // the arrow and listener from an earlier model.
            if (subtitleIsActionable) {
                subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    Drawables.ic_arrow_down_dark_12dp,
                    0
                )

                subtitleClickableAreaView.singleClick {
                    callbacks?.onAddressClicked()
                }
            } else {
                subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                subtitleClickableAreaView.setOnClickListener(null)
            }
        }
    }

    /**
     * Receives the callbacks as a parameter instead of reading the field.
     */
    open fun setupCoverAsset(
        background: Background?,
        callbacks: ComponentCallbacks?
    ) {
        // Default implementation does nothing
    }

    private fun setupTitle(title: ViewText?) {
        titleTextView?.setTranslatableText(title.getStringText(context))
    }

    fun setDataModel(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        this.callbacks = callbacks

        // Any other model leaves the title, subtitle and cover from the previous binding
        // untouched.
        if (dataModel is DynamicHeaderDataModel) {
            setupTitle(dataModel.title)
            setupSubtitle(
                subtitle = dataModel.subtitle,
                subtitleIconRes = dataModel.subtitleIconRes,
                subtitleIsActionable = dataModel.subtitleIsActionable
            )
            setupCoverAsset(dataModel.coverAsset, callbacks)
        }
    }

    /**
     * subtitleIconRes has no default, so every caller must pass it explicitly; null hides the
     * icon.
     */
    data class DynamicHeaderDataModel(
        override val uuid: String = UUID,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val title: ViewText? = null,
        val subtitle: String = "",
        val subtitleIconRes: Int?,
        val subtitleIsActionable: Boolean = false,
        val coverAsset: Background? = null,
    ) : ComponentDataModel(
        uuid,
        null,
        tooltip
    )

    companion object {
        /**
         * The uuid every DynamicHeaderDataModel uses unless another is given.
         */
        const val UUID = "dynamic_header_identifier"
    }

    interface DynamicHeaderListener : ComponentCallbacks, MediaPlayerCallback
}
