/*
 * Shows a product description as plain text with a divider below it, hiding the description when
 * the value is null and hiding the divider for the last component. A tap anywhere on the view
 * goes, through the singleClick handler set up in init, to whichever listener the latest
 * setDataModel call supplied. Taps before the first bind, or after a bind with a null listener,
 * therefore do nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProductDescriptionBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.stripHtml
import java.util.UUID

class ProductDetailsDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), TooltipHolder {

    interface DescriptionTapListener {
        fun didTapOnDescriptionView()
    }

    class DescriptionDataModel(
        val descriptionHtml: String?,
        val isAvailable: Boolean
    ) : ComponentDataModel(UUID.randomUUID().toString(), null, null)

    private val binding = ProductDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: DescriptionTapListener? = null

    init {
        singleClick {
            listener?.didTapOnDescriptionView()
        }
    }

    fun setDataModel(dataModel: DescriptionDataModel, listener: DescriptionTapListener?, isLastComponent: Boolean) {
        with(dataModel) {
            val tmpDescriptionHtml = descriptionHtml
            // The stored listener is replaced on every bind; passing null stops tap callbacks
            // without removing the click handler.
            this@ProductDetailsDescriptionView.listener = listener
            binding.descriptionView.apply {
                // Only a null description hides the view; an empty string is still stripped, set
                // and shown.
                tmpDescriptionHtml?.let {
                    setDescriptionText(it.stripHtml())
                    visibility = View.VISIBLE
                } ?: run {
                    visibility = View.GONE
                }
            }
            updateAvailability(!isAvailable)
            // The divider separates this view from the next component, so the caller flags the
            // last one to drop it.
            binding.viewDivider.visibility = if (isLastComponent) View.GONE else View.VISIBLE
        }
    }

    private fun updateAvailability(isUnavailable: Boolean) {
        val alpha = if (isUnavailable) 0.5f else 1f
        binding.root.alpha = alpha
    }
}
