/*
 * An addon row that shows an amount, a title and an icon loaded from a URL. It reports clicks
 * through its own AddonCallbacks interface rather than ComponentCallbacks. setDataModel writes
 * every field from the AddonDataModel first, then attaches a click that passes the model's uuid.
 * Because every field is overwritten on each call, a reused view does not keep the text from an
 * earlier model.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ViewOrderAddonBinding
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class OrderAddonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewOrderAddonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This interface receives the uuid of the addon that was tapped.
     */
    interface AddonCallbacks {
        fun onClick(uuid: String)
    }

    data class AddonDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val icon: String?,
        val amount: String?
    ): ComponentDataModel(uuid, parent, tooltip)

    private fun setupCallbacks(uuid: String, callbacks: AddonCallbacks?) {
        /**
         * With no callbacks, nothing is attached and clicks are handled as before.
         */
        callbacks?.let { cb ->
            singleClick { cb.onClick(uuid) }
        }
    }

    private fun setupView(dataModel: AddonDataModel) {
        binding.apply {
            // Amount and icon are nullable, while title is always set. A null icon URL is passed
            // to loadRectImage as it is.
            amount.text = dataModel.amount
            title.text = dataModel.title
            icon.loadRectImage(url = dataModel.icon)
        }
    }

    fun setDataModel(
        dataModel: AddonDataModel,
        callbacks: AddonCallbacks? = null
    ) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, callbacks)
    }
}
