/*
 * A FrameLayout that inflates a caption-and-image layout into itself and fills it from a data
 * model holding a title and an optional image URL. The nested data model passes uuid, parent and
 * tooltip to the ComponentDataModel base, while insets and style are plain overridden properties.
 * setDataModel sets the title through the translatable-text helper, loads the image, and then
 * hands the uuid and the optional callbacks to setupCallbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.captionedImage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.CaptionedImageBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

class CaptionedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view at
     * construction and the binding is ready before the first setDataModel call.
     */
    private val binding: CaptionedImageBinding =
        CaptionedImageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Declares no members; whether a non-null instance is passed only decides whether
     * setupCallbacks goes past its early return.
     */
    interface CaptionedImageCallbacks

    data class CaptionedImageDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val imageUrl: String?
    ) : ComponentDataModel(uuid, parent, tooltip) {
        /**
         * Lists every constructor value, including the overridden base properties, under the name
         * DataModel.
         */
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, title=$title, imageUrl=$imageUrl)"
    }

    fun setDataModel(
        dataModel: CaptionedImageDataModel,
        callbacks: CaptionedImageCallbacks? = null,
    ) {
        binding.textView.setTranslatableText(dataModel.title)
        binding.imageView.loadRectImage(dataModel.imageUrl)
        setupCallbacks(dataModel.uuid, callbacks)
    }

    private fun setupCallbacks(itemUuid: String, callbacks: CaptionedImageCallbacks?) {
        // With null callbacks this view gets no click listener from this method.
        callbacks ?: return
        // The callbacks interface declares no click handler to forward to
        singleClick { throw NullPointerException() }
    }
}
