/*
 * A compact row that shows how many cart items, and how many variations of them, belong to a
 * product, followed by a bold edit label. setDataModel is the only entry point. It fills the
 * texts, wires the tap to report the model's uuid, and dims the row when the item is unavailable.
 * Models of any other ComponentDataModel type are ignored, and the view keeps whatever it showed
 * before.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.text.parseAsHtml
import app.ui.binding.CartItemsViewBinding
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.Strings
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class CartItemsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TooltipHolder {

    class CartItemsModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val quantity: Int,
        val variations: Int,
        val isAvailable: Boolean,
    ) : ComponentDataModel(uuid, parent, tooltip)

    interface ClickListener {
        fun onClick(uuid: String)
    }

    /**
     * The layout is inflated straight into this LinearLayout, because the attach flag is true.
     */
    private val binding: CartItemsViewBinding = CartItemsViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: ComponentDataModel, listener: ClickListener? = null) {
        when (dataModel) {
            is CartItemsModel -> {
                updateView(dataModel)
                setupOnClickListener(dataModel.uuid, listener)
                // The flag is inverted here because updateAvailability expects "unavailable".
                updateAvailability(!dataModel.isAvailable)
            }
            else -> return
        }
    }

    private fun updateView(model: CartItemsModel) {
        binding.apply {
            textViewTitle.text = context.resources.getString(StringResources.cart_items_count, model.quantity)
            setupDescription(model.variations)
        }
    }

    private fun setupDescription(variations: Int) {
        binding.apply {
            textViewDescription.apply {
                // The variation count both picks the plural form and fills the number into the
                // string. For example, 1 selects the singular text and 3 the plural.
                val quantityString = context.resources.getQuantityString(Strings.cart_items_variations_count, variations, variations)
                // parseAsHtml turns the <b> tags into a bold span, so only the edit label appears
                // bold.
                text = "$quantityString <b>${resources.getString(StringResources.edit)}</b>".parseAsHtml()
            }
        }
    }

    private fun updateAvailability(isUnavailable: Boolean) {
        binding.root.apply {
            if (isUnavailable) {
                // Unavailable rows are drawn at half opacity, and their root stops being
                // clickable.
                alpha = .5f
                isClickable = false
            } else {
                alpha = 1f
                isClickable = true
            }
        }
    }

    private fun setupOnClickListener(uuid: String, listener: ClickListener?) {
        // The listener may be null, in which case taps do nothing. The uuid is captured when the
        // model is set.
        binding.viewRoot.singleClick {
            listener?.onClick(uuid)
        }
    }
}
