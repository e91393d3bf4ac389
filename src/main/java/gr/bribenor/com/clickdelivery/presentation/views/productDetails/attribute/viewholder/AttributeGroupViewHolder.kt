/*
 * Shows a titled group of product attribute options as a nested horizontal list and reuses one
 * inner adapter each time the holder is bound again. bind accepts only this file's DataModel. It
 * stores the callbacks and the tracking variant, sets up the inner RecyclerView, and then either
 * swaps the adapter's values or creates the adapter. Last, it scrolls to the first selected
 * option. A scroll listener reports the stored tracking variant whenever the list comes to rest,
 * so the latest bind decides what gets reported.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter.ProductDetailsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.MinimalAttributeView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.StandardAttributeView
import gr.bribenor.com.clickdelivery.utils.extensions.SpaceItemDecoration
import product.ProductAttribute.AttributeType

class AttributeGroupViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val title: TextView? = itemView.findViewById(ViewIds.title)
    private val recyclerView: RecyclerView? = itemView.findViewById(ViewIds.attributes)
    private var componentsAdapter: ProductDetailsAdapter? = null
    private var adapterCallbacks: ProductDetailsAdapter.Callbacks? = null
    /**
     * Empty until the first bind; the scroll listener reads this value each time it fires.
     */
    private var trackingVariant: String = ""

    /**
     * Track if user swiped horizontally
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        // This fires on each change to the idle state, not once per item. It reads the fields at
        // that moment, so it reports the most recent bind's values.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                adapterCallbacks?.onAttributesVariationSwiped(trackingVariant)
            }
        }
    }

    /**
     * Any other model type is ignored, and the holder keeps showing its previous content.
     */
    fun bind(dataModel: ComponentDataModel, callbacks: ProductDetailsAdapter.Callbacks?) {
        (dataModel as? DataModel)?.let {
            bindToView(it, callbacks)
        }
    }

    private fun bindToView(
        dataModel: DataModel,
        callbacks: ProductDetailsAdapter.Callbacks?
    ) {
        title?.run {
            text = dataModel.title
        }

        adapterCallbacks = callbacks
        trackingVariant = dataModel.trackingVariant

        // The scroll is posted last, so it runs on a later main-thread pass, after the new values
        // have been handed to the adapter.
        setupRecyclerView()
        setupAdapter(dataModel, callbacks)
        scrollToSelectedItem(dataModel.type, dataModel.values)
    }

    private fun scrollToSelectedItem(
        attributeType: AttributeType,
        values: List<ComponentDataModel>
    ) {
        // The index counts only items of the matching model class. It equals an adapter position
        // only when values holds items of that class alone.
        val index = if (attributeType == AttributeType.STANDARD) {
            values.filterIsInstance<StandardAttributeView.DataModel>().indexOfFirst { it.selected }
        } else {
            values.filterIsInstance<MinimalAttributeView.DataModel>().indexOfFirst { it.selected }
        }

        // indexOfFirst gives -1 when nothing is selected or the list is empty, and that skips the
        // scroll. For example, with three values and the second one selected, the index is 1 and
        // the list scrolls to position 1.
        if (!values.indices.contains(index)) {
            return
        }

        recyclerView?.apply { post { scrollToPosition(index) } }
    }

    private fun setupAdapter(
        dataModel: DataModel,
        callbacks: ProductDetailsAdapter.Callbacks?
    ) {
        // On a rebind, only the values are replaced. The callbacks reach the adapter only when it
        // is first created.
        componentsAdapter?.run {
            setComponents(dataModel.values)
        } ?: run {
            componentsAdapter = ProductDetailsAdapter(dataModel.values.toMutableList(), callbacks)
            recyclerView?.adapter = componentsAdapter
        }
    }

    private fun setupRecyclerView() {
        recyclerView?.run {
            // Removing the listener before adding it keeps a single registration across repeated
            // binds.
            removeOnScrollListener(onScrollListener)
            addOnScrollListener(onScrollListener)

            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            // Adding the decoration only when none exists stops the spacing from stacking up on
            // every rebind.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpaceItemDecoration(context.resources.getDimensionPixelSize(DimensionResourceIds.spacing_8)))
            }
            setHasFixedSize(true)
        }
    }

    /**
     * type chooses which model class scrollToSelectedItem searches within values.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip? = null,
        val title: String,
        val type: AttributeType,
        val values: List<ComponentDataModel>,
        val trackingVariant: String
    ) : ComponentDataModel(uuid, parent, tooltip)
}
