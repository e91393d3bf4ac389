/*
 * Shows a compact tile from a SmallDataModel: a cover image and a title inside this LinearLayout,
 * with no subtitle. As in TileView, setDataModel fills the views first and attaches a click
 * handler only when callbacks are passed. The image check here uses isBlank, so a url made only of
 * whitespace hides the image instead of being loaded. MIN_SPAN holds the fixed value 3 in the
 * companion object.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.ListItemViewTileSmallBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class TileViewSmall @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated and attached to this LinearLayout at construction; the update methods read their
     * views from here.
     */
    private val binding: ListItemViewTileSmallBinding =
        ListItemViewTileSmallBinding.inflate(LayoutInflater.from(context), this, true)

    data class SmallDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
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

    private fun setupView(dataModel: SmallDataModel) = with(dataModel) {
        updateCoverImage(imageUrl, greyedOut)
        updateTitle(title)
    }

    private fun updateCoverImage(url: String?, greyedOut: Boolean) = with(binding.imageView) {
        var visibility = GONE
        // takeUnless with isBlank rejects null, "" and whitespace such as "  ", so all of these
        // leave the image GONE; only a url with a visible character is passed to loadRectImage.
        url?.takeUnless { it.isBlank() }
            ?.let {
                loadRectImage(
                    it,
                    greyedOut,
                    placeholderRes = ColorResources.colorSecondaryBackground
                )
                // Only reached when a load was started, so the view is shown only for a usable
                // url.
                visibility = VISIBLE
            }

        // Applied on every call, so a reused view with no image drops the earlier model's image
        // slot.
        this.visibility = visibility
    }

    private fun updateTitle(title: String) = with(binding.titleTextView) {
        text = title
    }

    /**
     * The image and title are updated before any click handler is wired; null callbacks leave the
     * click setup untouched.
     */
    fun setDataModel(dataModel: SmallDataModel, callbacks: Callbacks? = null) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, callbacks)
    }

    companion object {
        const val MIN_SPAN = 3
    }
}
