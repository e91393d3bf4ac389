/*
 * Shows subscription pricing text as an optional free-trial line and a payment line. When trial
 * text is present, the trial line is shown and the payment line is struck through. The layout is
 * inflated once into this FrameLayout, and setDataModel only updates its two text views.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.status_text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.SubscriptionStatusBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.addStrikeThrough

class StatusTextSubscriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SubscriptionStatusBinding.inflate(LayoutInflater.from(context), this,true)

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val freeTrialText: String?,
        val paymentText: String?
    ) : ComponentDataModel(uuid,parent,tooltip)


    // Function to set up the data model
    fun setDataModel(dataModel: DataModel) {
        with(binding) {
            // Null and empty both count as no trial; for example, freeTrialText = "" gives isTrial
            // false, so the trial view is hidden and no strike-through is added to the payment
            // text.
            val isTrial = dataModel.freeTrialText.isNullOrEmpty().not()
            freeTrialTextView.apply {
                if (isTrial) {
                    // Text is written only for a trial; otherwise the view keeps whatever text it
                    // had but is hidden.
                    text = dataModel.freeTrialText
                }
                isVisible = isTrial
            }
            paymentTextView.apply {
                text = dataModel.paymentText
                if (isTrial) {
                    addStrikeThrough()
                }
            }
        }
    }
}
