/*
 * Renders a pill that pairs a coloured status marker with a title. setDataModel runs both setup
 * steps: the optional mode decides the marker's tint and visibility, and the title is copied
 * unchanged. The layout is inflated once into this FrameLayout, so later calls only update its
 * children.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.status_pill

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.StatusPillBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.setTintColor
import theme.ThemeHelper
import ui.component.StatusPillComponent.PillMode

class StatusPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = StatusPillBinding.inflate(LayoutInflater.from(context), this,true)

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val mode: PillMode?,
        val title: String
    ) : ComponentDataModel(uuid,parent,tooltip)

    // Function to set up the status view dynamically based on the mode
    private fun setupStatusView(mode: PillMode?) {
        val isVisible = with(binding.statusView) {
            mode?.let {
                // Because this when is used as an expression, it must name every PillMode value,
                // so adding a mode needs a new colour branch here.
                val backgroundColor = when (it) {
                    PillMode.SUCCESS -> ColorResources.colorBackgroundGreen
                    PillMode.WARNING -> ColorResources.warningStatus
                }

                // mutate gives this view its own drawable state, so the tint does not leak to
                // other views built from the same background resource; the colour key is resolved
                // against the current theme.
                background?.mutate()?.setTintColor(ThemeHelper.getThemeColor(context, backgroundColor))
                true
            } ?: false
        }
        binding.statusView.isVisible = isVisible
    }

    private fun setupTitle(title: String) {
        binding.titleTextView.text = title
    }

    fun setDataModel(dataModel: DataModel) {
        setupStatusView(dataModel.mode)
        setupTitle(dataModel.title)
    }
}
