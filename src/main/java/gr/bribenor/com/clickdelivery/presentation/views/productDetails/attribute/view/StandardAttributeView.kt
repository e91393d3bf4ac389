/*
 * Custom vertical LinearLayout that shows one product attribute as a card with title, description
 * and image, and reports clicks by item code. It inflates its layout into itself and hands the
 * title, description and image views to an AttributeBinder, which owns the selection styling.
 * setDataModel is the entry point: it binds texts and state first, then loads the image, and
 * finally attaches or removes the click listener based on the clickability that binding just set.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.listener.AttributeClickListener
import app.ui.binding.AttributeItemBinding
import com.bumptech.glide.Priority
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipHolder
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.calculateImageDimensions
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage

class StandardAttributeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), TooltipHolder {

    /**
     * Declared before init so the layout is already inflated when the binder is built from its
     * child views.
     */
    private val binding: AttributeItemBinding =
        AttributeItemBinding.inflate(LayoutInflater.from(context), this)
    private val binder: AttributeBinder

    init {
        binder = with(binding) {
            AttributeBinder(this@StandardAttributeView, title, description, image)
        }
        setupView()
    }

    /**
     * Binds the data model and loads the image.
     */
    private fun bindToView(dataModel: DataModel) {
        binder.bindDataModel(dataModel)
        // Image width is the card width minus spacing_8 on both sides, matching the padding set in
        // setupView; e.g. a 120 px card with 8 px spacing leaves 104 px for the image.
        val (size, overrideSizeResults) = calculateImageDimensions(
            width = resources.getDimensionPixelSize(DimensionResourceIds.product_attribute_standard_width) - resources.getDimensionPixelSize(DimensionResourceIds.spacing_8) * 2,
            height = resources.getDimensionPixelSize(DimensionResourceIds.product_attribute_standard_image_height),
            grayedOut = LimitedResourcesMonitor.hasLimitedResources
        )
        binding.image.loadRectImage(
            url = dataModel.image,
            priority = Priority.HIGH,
            dimensions = size,
            transformations = overrideSizeResults
        )
    }

    private fun setupOnClickListener(itemCode: String, callbacks: AttributeClickListener) {
        // Relies on isClickable having just been set by the binder: a shortage item is
        // non-clickable here, while a non-selectable item without shortage stays clickable and
        // still reports clicks.
        if (isClickable) {
            binding.root.singleClick {
                callbacks.onAttributeClicked(itemCode)
            }
        } else {
            setOnClickListener(null)
        }
    }


    private fun setupView() {
        orientation = VERTICAL
        isFocusable = true
        setBackgroundResource(Drawables.selector_attribute_standard)

        val padding = resources.getDimensionPixelSize(DimensionResourceIds.spacing_8)
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Models other than StandardAttributeView.DataModel are ignored, leaving the previous content
     * and listener in place.
     */
    fun setDataModel(dataModel: ComponentDataModel, callbacks: AttributeClickListener) {
        dataModel.let {
            if (dataModel is DataModel) {
                bindToView(dataModel)
                setupOnClickListener(dataModel.itemCode, callbacks)
            }
        }
    }

    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip? = null,
        val title: String,
        val description: String,
        val selected: Boolean,
        val selectable: Boolean,
        val shortage: Boolean,
        val image: String?,
        val itemCode: String,
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    )
}
