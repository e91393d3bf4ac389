/*
 * Shows one stored card as a selectable row and reports select and delete actions to Callbacks by
 * the model's uuid. setDataModel fills the number, expiry date, icon and optional badge. It shows
 * the radio button only for enabled models and marks the selected card with bold text. A long
 * press opens the swipe view to reveal the delete button, which notifies the callback and then
 * closes the swipe.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewCreditCardBinding
import domain.tooltip.ViewTooltip
import badge.Badge
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleBoldAndGreyDark
import gr.bribenor.com.clickdelivery.utils.extensions.setTextStyleRegularAndGrey
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import java.util.UUID

class CreditCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), TooltipHolder {

    private val binding = ViewCreditCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: ComponentDataModel, callbacks: Callbacks? = null) {
        // Models of any other type are ignored, and the view keeps whatever it showed before.
        val model = dataModel as? DataModel ?: return
        binding.creditCardNumber.text = model.number
        binding.expDate.text = model.expirationDate
        binding.creditCardIcon.loadRectImage(model.icon)
        if (model.isEnabled) {
            binding.creditCardRadio.visibility = View.VISIBLE
        } else {
            binding.creditCardRadio.visibility = View.GONE
        }
        if (model.isSelected) {
            binding.creditCardNumber.setTextStyleBoldAndGreyDark()
        } else {
            binding.creditCardNumber.setTextStyleRegularAndGrey()
        }
        if (model.isEnabled) {
            // For disabled models the hidden radio keeps its previous checked state, because it is
            // only written here.
            binding.creditCardRadio.isChecked = model.isSelected
        }
        // With no callbacks passed in, the click still registers but does nothing.
        binding.creditCardContainer.singleClick { callbacks?.onSelect(model.uuid) }

        model.badge?.let {
            binding.viewBadge.run {
                createCustomBadge(it.title, it.fontColor, it.backgroundColor, it.icon, it.iconWidth)
                visibility = View.VISIBLE
            }
            // The badge and the spacer are shown in turn, never both, so the row keeps its spacing
            // without a badge.
            binding.space.visibility = View.GONE
        } ?: run {
            binding.viewBadge.visibility = View.GONE
            binding.space.visibility = View.VISIBLE
        }

        binding.creditCardContainer.setOnLongClickListener {
            binding.swipeView.open()
            // Returning true consumes the long press, so it does not also trigger the click
            // listener.
            true
        }
        binding.creditCardDelete.singleClick {
            callbacks?.onDelete(model.uuid)
            binding.swipeView.close()
        }
    }

    /**
     * uuid defaults to a new random value each time, so two models with the same card data are
     * unequal unless a uuid is passed in.
     */
    data class DataModel(
            override val uuid: String = UUID.randomUUID().toString(),
            override var parent: String? = null,
            override val tooltip: ViewTooltip?,
            val isSelected: Boolean,
            val isEnabled: Boolean,
            val number: String,
            val expirationDate: String,
            val icon: String,
            val badge: Badge?
    ) : ComponentDataModel(uuid, parent, tooltip)

    interface Callbacks {
        fun onDelete(uuid: String)
        fun onSelect(uuid: String)
    }

}
