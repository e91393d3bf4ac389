/*
 * Shows one attribute option as a padded vertical tile. Construction inflates the item layout into
 * the view and styles it. setDataModel then hands a matching model to an AttributeBinder that
 * holds the title and description views, and wires the tap callback with the model's item code.
 * The listener step runs after binding and reads isClickable, so clickability must already be
 * settled when setDataModel is called.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.listener.AttributeClickListener
import app.ui.binding.AttributeMinimalItemBinding
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class MinimalAttributeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs),
    TooltipHolder {

    private val binding = AttributeMinimalItemBinding.inflate(LayoutInflater.from(context), this)
    private val binder = AttributeBinder(this, binding.title, binding.description)

    init {
        setupView()
    }

    /**
     * Clickability is read at call time. A clickable view reports taps through singleClick with
     * the item code. Otherwise the earlier listener is replaced with null, so a rebound view that
     * is not clickable no longer calls back.
     */
    private fun setupOnClickListener(itemCode: String, callbacks: AttributeClickListener) {
        if (isClickable) {
            binding.root.singleClick { callbacks.onAttributeClicked(itemCode) }
        } else {
            setOnClickListener(null)
        }
    }

    private fun setupView() {
        orientation = VERTICAL
        isFocusable = true
        setBackgroundResource(R.drawable.selector_attribute_minimal)
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_8)
        setPadding(padding, padding, padding, padding)
    }

    fun setDataModel(dataModel: ComponentDataModel, callbacks: AttributeClickListener) {
        // Models of any other ComponentDataModel type are ignored, and the previous binding and
        // listener stay in place.
        if (dataModel is DataModel) {
            binder.bindDataModel(dataModel)
            setupOnClickListener(dataModel.itemCode, callbacks)
        }
    }

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip? = null,
        val title: String,
        val description: String,
        val shortage: Boolean,
        val selected: Boolean,
        val selectable: Boolean,
        val itemCode: String
    ) : ComponentDataModel(uuid, parent, tooltip)
}
