/*
 * Serves as the common parent for the button views: a FrameLayout that also implements
 * TooltipHolder, with overloaded constructors for layout inflation or code.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.button

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

open class BaseButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TooltipHolder {

    /**
     * Only uuid, parent and tooltip go to the ComponentDataModel constructor; insets and style are
     * kept as overriding properties.
     */
    open class BaseButtonDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?
    ) : ComponentDataModel(uuid, parent, tooltip)
}
