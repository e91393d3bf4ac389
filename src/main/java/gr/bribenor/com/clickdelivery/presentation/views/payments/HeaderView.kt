/*
 * Shows a single line of text from a DataModel inside a constraint layout; setDataModel only
 * updates the text.
 */
package gr.bribenor.com.clickdelivery.presentation.views.payments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewHeaderBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import java.util.UUID

class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), TooltipHolder {

    private val binding = ViewHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: DataModel) {
        binding.textView.text = dataModel.text
    }

    /**
     * Each instance gets a fresh random uuid with no parent or tooltip, and as a plain class its
     * equality is by identity.
     */
    class DataModel(val text: String) :
        ComponentDataModel(UUID.randomUUID().toString(), null, null)
}
