/*
 * Renders a primary button from a ComponentDataModel. Building the view inflates the binding, and
 * setDataModel copies the model's title onto the inner button. PrimaryButtonDataModel adds that
 * title to the base button model's fields.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import app.ui.binding.PrimaryButtonBinding

class PrimaryButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseButtonView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Passing true attaches the inflated layout to this FrameLayout as soon as the view is built.
     */
    private val binding: PrimaryButtonBinding =
        PrimaryButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Any other model type is ignored, so the button keeps whatever text it had before.
     */
    fun setDataModel(dataModel: ComponentDataModel) {
        if (dataModel is PrimaryButtonDataModel) {
            binding.button.text = dataModel.title
        }
    }

    /**
     * Every field must be passed; nothing has a default.
     */
    data class PrimaryButtonDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String?
    ) : BaseButtonDataModel(uuid, parent, tooltip, insets, style)
}
