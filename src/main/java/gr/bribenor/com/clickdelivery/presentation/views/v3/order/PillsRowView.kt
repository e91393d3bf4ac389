package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.ui.binding.PillsRowContainerBinding

import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

/**
 * A view used to display a row of pills.
 *
 * @param context the Android context
 * @param attrs optional style attributes
 * @param defStyleAttr default style
 */
class PillsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PillsRowContainerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setDataModel(dataModel: PillsRowDataModel, callbacks: ComponentCallbacks? = null) {
        // Clearing first keeps rebinds from adding to old pills. An empty list leaves the
        // container empty, but its visibility is never changed here.
        binding.pillsContainer.removeAllViews()
        // Adds one OrderItemView per pill, in list order, and passes the same callbacks to each.
        dataModel.pills.forEach { pill ->
            binding.pillsContainer.addView(
                OrderItemView(context).apply {
                    setDataModel(pill, callbacks)
                }
            )
        }
    }

    /**
     * Unlike OrderView.OrderDataModel, no field has a default, so every field must be given.
     */
    data class PillsRowDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val pills: List<OrderItemView.DataModel>
    ) : ComponentDataModel(uuid, parent, tooltip)
}
