/*
 * A pill-shaped item that shows a translatable title and an optional tinted image, and reports
 * clicks by uuid. One call to setDataModel fills it: the title is set first, then an image source
 * is chosen, then a click handler is attached that sends the model's uuid to the given
 * ComponentCallbacks. The view keeps no state of its own apart from the inflated binding, so each
 * call overwrites what an earlier call showed.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.PillBinding
import com.bumptech.glide.Priority
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor

class OrderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with attachToParent set to true, so the pill layout becomes this
     * FrameLayout's child as soon as the view is constructed.
     */
    private val binding = PillBinding.inflate(LayoutInflater.from(context), this, true)

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val title: String? = null,
        val imageUrl: String? = null,
        val imageRes: Int? = null,
    ): ComponentDataModel(uuid, parent, tooltip)

    /**
     * The URL takes priority over the resource. For example, if both are given, only the URL is
     * loaded. Visibility is set on every branch, so a reused view hides its image when the new
     * model has neither source.
     */
    private fun loadImage(imageUrl: String?, imageRes: Int?) {
        when {
            imageUrl != null -> {
                binding.imageView.apply {
                    setTintColor(ColorResources.colorIconPrimary)
                    loadRectImage(url = imageUrl, priority = Priority.NORMAL)
                    isVisible = true
                }
            }
            imageRes != null -> {
                binding.imageView.apply {
                    setTintColor(ColorResources.colorIconPrimary)
                    setImageResource(imageRes)
                    isVisible = true
                }
            }
            else -> {
                binding.imageView.isVisible = false
            }
        }
    }

    private fun setupCallbacks(uuid: String, callbacks: ComponentCallbacks?) {
        // If callbacks is null, this does nothing, and the view's click handling stays as it was.
        callbacks?.let { cb ->
            singleClick { cb.onClick(uuid) }
        }
    }

    private fun setupTitle(title: String?) {
        binding.titleTextView.setTranslatableText(title)
    }

    /**
     * Callers pass the model and, optionally, callbacks. Without callbacks, the pill shows its
     * data but this call attaches no click.
     */
    fun setDataModel(
        dataModel: DataModel,
        callbacks: ComponentCallbacks? = null
    ) {
        setupTitle(dataModel.title)
        loadImage(dataModel.imageUrl, dataModel.imageRes)
        setupCallbacks(dataModel.uuid, callbacks)
    }
}
