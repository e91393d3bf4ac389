/*
 * Shows a nested list of components as a grid inside one row of an outer list. bind hands the
 * model to the base class, stores it with the callbacks, and then calls bindToView only when the
 * model is this holder's DataModel. bindToView sets a new GridLayoutManager on every bind, with
 * the span count taken from the type of the first component. The inner ComponentsAdapter and the
 * shared view pool are set up on the first bind only; later binds just swap the component list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileV30View
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileView
import gr.bribenor.com.clickdelivery.presentation.views.v3.tile.TileViewSmall

class ComponentListViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Null when the layout has no view with this id; bindToView then does nothing.
     */
    private val recyclerView: RecyclerView? = itemView.findViewById(ViewIds.recycler_view)
    /**
     * Created on the first bind and kept for the life of this holder, so later binds reuse it.
     */
    private var componentsAdapter: ComponentsAdapter? = null

    /**
     * recyclerViewPool, when set, goes to both the inner adapter and the RecyclerView. Lists given
     * the same pool can recycle child views between them.
     */
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val components: List<ComponentDataModel>,
        var recyclerViewPool: RecyclerView.RecycledViewPool? = null
    ) : ComponentDataModel(uuid, parent, tooltip)

    private fun bindToView(dataModel: DataModel, callbacks: ComponentCallbacks?) {
        recyclerView?.run {
            val resources = context.resources
            // The manager is replaced on each bind so the span count follows the current
            // components. An empty list gives 1 span.
            layoutManager = GridLayoutManager(context, getSpanCount(dataModel.components, resources))
            setHasFixedSize(true)
            // The elvis branch runs only while no adapter exists. After that, the pool and
            // callbacks from the first bind stay in use, even if a later model carries different
            // ones.
            componentsAdapter?.setComponents(dataModel.components)
                    ?: run {
                        componentsAdapter = ComponentsAdapter(dataModel.components.toMutableList(), callbacks, null, dataModel.recyclerViewPool)
                        setRecycledViewPool(dataModel.recyclerViewPool)
                        adapter = componentsAdapter
                    }
        }
    }

    // How many small tiles fit across the screen once the side spacing is taken off.
    private fun maxSpanBaseOnScreenSize(resources: Resources): Int {
        // Example: a 1080px screen with 16px spacing leaves 1048px. With 300px small tiles,
        // integer division gives 3. getSpanCount raises any result below 3 to 3.
        val width = resources.displayMetrics.widthPixels - (resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing) * 2)
        val cardWidth = resources.getDimensionPixelSize(DimensionResourceIds.grid_launcher_tile_small_width)
        return (width / cardWidth)
    }

    // The grid's span count follows the type of the first component.
    private fun getSpanCount(components: List<ComponentDataModel>, resources: Resources): Int =
        when (components.firstOrNull()) {
            is TileView.DataModel -> 2
            is TileV30View.TileDataModel -> 2
            is TileViewSmall.SmallDataModel -> maxSpanBaseOnScreenSize(resources).coerceAtLeast(3)
            else -> 1
        }

    /**
     * Models that are not this DataModel are still stored, but the grid is left unchanged.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        setCallbacks(callbacks)
        setDataModel(dataModel)

        (dataModel as? DataModel)?.let {
            bindToView(it, callbacks)
        }

    }

}
