/*
 * Shows one tile built from a DataModel: a cover image, a title and an optional subtitle, all
 * inflated once into this FrameLayout. setDataModel is the only public entry point. It fills the
 * views through setupView and then wires a click handler only when callbacks are given. The image
 * and the subtitle are set to GONE when their value is null or empty, and visibility is worked out
 * again on every call, so a view that gets a new model does not keep the previous model's image or
 * subtitle showing.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ListItemTileBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class TileView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the tile layout becomes this view's child at
     * construction and every update method reads its views from here.
     */
    private val binding: ListItemTileBinding =
        ListItemTileBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Of these fields, this class reads only uuid, title, subtitle, imageUrl and greyedOut; the
     * rest are passed to ComponentDataModel or just held.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val subtitle: String?,
        val imageUrl: String?,
        val greyedOut: Boolean
    ) : ComponentDataModel(uuid, parent, tooltip)

    interface Callbacks

    private fun setupCallbacks(uuid: String, callbacks: Callbacks?) {
        callbacks?.let {
            // Callbacks declares nothing to notify, so a click only fails
            singleClick { throw NullPointerException() }
        }
    }

    private fun setupView(dataModel: DataModel) = with(dataModel) {
        updateCoverImage(imageUrl, greyedOut)
        updateTitle(title)
        updateSubtitle(subtitle)
    }

    private fun updateCoverImage(url: String?, greyedOut: Boolean) = with(binding.imageView) {
        // Starts as GONE and only the let branch can change it, so null and "" both leave the
        // image hidden, while a whitespace-only url such as " " passes isNotEmpty and is loaded.
        var visibility = GONE
        url?.takeIf { it.isNotEmpty() }
            ?.let {
                loadRectImage(it, greyedOut, placeholderRes = ColorResources.colorSecondaryBackground)
                visibility = VISIBLE
            }

        // Visibility is set once after the branch, so a view left VISIBLE by an earlier model is
        // hidden again when the new url is null or "".
        this.visibility = visibility
    }

    private fun updateSubtitle(subtitle: String?) = with(binding.subtitleTextView) {
        var visibility = GONE
        subtitle?.takeIf { it.isNotEmpty() }
            ?.let {
                text = it
                visibility = VISIBLE
            }

        // When hidden, the old text is left in place but is not shown.
        this.visibility = visibility
    }

    private fun updateTitle(title: String) = with(binding.titleTextView) {
        text = title
    }

    /**
     * The views are filled before the click is wired; with callbacks null, this call sets no click
     * handler.
     */
    fun setDataModel(dataModel: DataModel, callbacks: Callbacks? = null) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, callbacks)
    }
}
