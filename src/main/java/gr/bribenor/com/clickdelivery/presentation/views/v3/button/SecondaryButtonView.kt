/*
 * Renders a secondary button from a ComponentDataModel. Construction inflates the binding into
 * this view, and setDataModel copies the title of a SecondaryButtonDataModel onto the inner
 * button. The data model differs from the primary one in that only title has to be given.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import java.util.UUID
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import app.ui.binding.SecondaryButtonBinding

class SecondaryButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseButtonView(context, attrs, defStyleAttr, defStyleRes), TooltipHolder {

    /**
     * Passing true attaches the inflated layout to this view at construction.
     */
    private val binding: SecondaryButtonBinding = SecondaryButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: ComponentDataModel) {
        // Any other model type leaves the current text unchanged.
        if (dataModel is SecondaryButtonDataModel) {
            binding.button.text = dataModel.title
        }
    }

    data class SecondaryButtonDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val title: String?
    ) : BaseButtonDataModel(uuid, parent, tooltip, insets, style)
}
