/*
 * Shows a stories component: an optional title above a recycler view filled from the model's
 * component list, plus a play-all control. setDataModel fills the title and list first, then wires
 * the play-all click. The ComponentsAdapter is created on the first bind and kept, so later binds
 * reuse it and only replace its components.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.stories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import domain.tooltip.ViewInsets
import domain.tooltip.ViewStyle
import domain.tooltip.ViewTooltip
import app.ui.binding.ListItemSwimlaneStoryBinding

/**
 * Component view to display stories to the user
 */
class StoriesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until the first setupView; after that it stays attached to the recycler view and is
     * reused on every rebind.
     */
    private var componentsAdapter: ComponentsAdapter? = null

    private val binding = ListItemSwimlaneStoryBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setupView(dataModel: StoriesDataModel, callbacks: ComponentCallbacks?) {
        // The let block yields the TextView only when a title exists, so a null result means the
        // model has no title.
        val title: TextView? = dataModel.title?.let {
            binding.titleTextView.apply {
                text = it
                visibility = View.VISIBLE
            }
        }
        if (title == null) {
            // INVISIBLE rather than GONE keeps the title's space in the layout when there is no
            // title.
            binding.titleTextView.visibility = View.INVISIBLE
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            // On rebinds only the component list is replaced; the callbacks and pool passed here
            // do not reach the existing adapter.
            componentsAdapter?.let {
                it.setComponents(dataModel.components)
            } ?: run {
                componentsAdapter = ComponentsAdapter(
                    dataModel.components.toMutableList(),
                    callbacks,
                    null,
                    dataModel.recyclerViewPool
                ).apply {
                    // Stable ids are set before the adapter is assigned below, because
                    // RecyclerView.Adapter rejects this change once it has observers.
                    setHasStableIds(true)
                }
                setRecycledViewPool(dataModel.recyclerViewPool)
                adapter = componentsAdapter
            }
        }
    }

    private fun setupCallbacks(uuid: String, callbacks: ComponentCallbacks?) {
        callbacks?.let {
            // Play-all reports the uuid of the whole stories component, not of an item. With null
            // callbacks, a listener set by an earlier bind stays in place.
            binding.playAllContainer.singleClick { callbacks.onClick(uuid) }
        }
    }

    fun setDataModel(dataModel: StoriesDataModel, callbacks: ComponentCallbacks?) {
        setupView(dataModel, callbacks)
        setupCallbacks(dataModel.uuid, callbacks)
    }

    data class StoriesDataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String?,
        val components: List<ComponentDataModel>,
        /**
         * Pool shared with the components adapter and set on the recycler view.
         */
        var recyclerViewPool: RecyclerView.RecycledViewPool? = null
    ) : ComponentDataModel(uuid, parent, tooltip)
}
