/*
 * A FrameLayout that shows one ordered product: title, quantity, amount, a nested list of
 * breakdown rows and a nested list of tier rows. Each tier is itself an OrderProductDataModel.
 * setDataModel first fills the inflated binding from the model, then sets up click handling if
 * callbacks are given. Both adapters are created once per view and reused on every later call.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.orderDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.OrderProductBinding
import ui.component.Breakdown
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip

class OrderProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true for attachToParent adds the inflated layout straight into this FrameLayout.
     */
    private val binding = OrderProductBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created on the first setupView and then kept, so later binds replace the rows, not the
     * adapter.
     */
    private val breakDownsAdapter by lazy { BreakDownsAdapter() }

    private val tiersAdapter by lazy { OrderTierAdapter() }

    fun setDataModel(dataModel: OrderProductDataModel, callbacks: Callbacks? = null) {
        setupView(dataModel)
        setupCallbacks(dataModel.uuid, callbacks)
    }

    private fun setupCallbacks(uuid: String, callbacks: Callbacks?) {
        // No click handling is registered when callbacks is null.
        if (callbacks == null) return

        this.singleClick {
            // Callbacks declares no member to notify of the click
            throw NullPointerException()
        }
    }

    private fun setupView(dataModel: OrderProductDataModel) {
        with(binding) {
            amount.text = dataModel.amount

            title.setTranslatableText(dataModel.title)

            quantity.text = dataModel.quantity

            breakdowns.run {
                // The layout manager is set again on every call. The adapter is always the same
                // lazy instance.
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                adapter = breakDownsAdapter
            }
            // A null breakdowns list shows as empty, which also clears rows left from an earlier
            // model. Tiers are handled the same way.
            breakDownsAdapter.setBreakdowns(dataModel.breakDowns ?: emptyList())

            tiers.run {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                adapter = tiersAdapter
            }
            tiersAdapter.setDataModels(dataModel.tiers ?: emptyList())

            // Offers indent the tier list by generic_spacing pixels. A non-offer gets 0, which
            // undoes an earlier offer's indent when the view is reused.
            val leftMargin = if (dataModel.isOffer) {
                tiers.context.resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
            } else {
                0
            }

            // Top, right and bottom are read back from the current layout params, so only the left
            // margin changes. If the params are not MarginLayoutParams, all three become 0.
            tiers.setMargins(
                    left = leftMargin,
                    top = (tiers.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                    right = (tiers.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                    bottom = (tiers.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
            )
        }
    }

    data class OrderProductDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val amount: String?,
        val quantity: String?,
        val breakDowns: List<Breakdown>?,
        val isOffer: Boolean = false,
        val tiers: List<OrderProductDataModel>?
    ) : ComponentDataModel(uuid, parent, tooltip)

    /**
     * Declares no members; a non-null instance only decides whether setupCallbacks registers a
     * click.
     */
    interface Callbacks
}
