/*
 * Draws one saved PayPal account row from a PayPalDataModel and sends its taps to a Callbacks
 * listener. Each setDataModel call sets the email and its text style. The radio is shown and
 * checked only for an enabled row, and tap-to-select is wired only then. A long press that opens
 * the swipe view and a delete button that reports the row's uuid are always wired.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.PaypalAccountBinding
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleBoldAndGreyDark
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleRegularAndGrey
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class PayPalAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TooltipHolder {

    // region [[Private and lateinit properties]]
    private val binding: PaypalAccountBinding = PaypalAccountBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )
    // endregion

    // region [[Internal classes]]
    class PayPalDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        val isSelected: Boolean,
        val isEnabled: Boolean,
        val email: String
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * Both methods receive the uuid of the bound model. A model built without one gets a random
     * uuid, so that random value is what the listener sees.
     */
    interface Callbacks { // region [[Callbacks interface]]
        fun onSelect(uuid: String)
        fun onDelete(uuid: String)
    }
    // endregion

    // region [[Public Methods]]
    fun setDataModel(
        dataModel: ComponentDataModel,
        callbacks: Callbacks? = null
    ) {
        // Any other ComponentDataModel is ignored silently, and the row keeps whatever it showed
        // before.
        if (dataModel !is PayPalDataModel) return
        with(binding) {
            paypalEmail.text = dataModel.email
            paypalRadio.visibility = if (dataModel.isEnabled) View.VISIBLE else View.GONE
            // The style follows isSelected even for a disabled row, whose radio is hidden.
            if (dataModel.isSelected) {
                paypalEmail.setTextStyleBoldAndGreyDark()
            } else {
                paypalEmail.setTextStyleRegularAndGrey()
            }
            if (dataModel.isEnabled) {
                paypalRadio.isChecked = dataModel.isSelected
                paypalContainer.singleClick {
                    callbacks?.onSelect(dataModel.uuid)
                }
            } else {
                // Removing the listener stops a disabled row from selecting itself when tapped,
                // including a listener left by an earlier call on the same view.
                paypalContainer.setOnClickListener(null)
            }

            // Returning true consumes the long press, so no other long-click handling runs after
            // swipeView.open().
            paypalContainer.setOnLongClickListener {
                swipeView.open()
                true
            }
            // This is attached whether or not the row is enabled. The delete callback fires before
            // swipeView.close().
            paypalDelete.singleClick {
                callbacks?.onDelete(dataModel.uuid)
                swipeView.close()
            }
        }
    }
    // endregion

}
