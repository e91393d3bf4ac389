/*
 * Adapter row wrapping a RubyCounterView. A click handler set once at construction sends taps on
 * the whole row to the base onClick. On each bind the holder keeps the current callbacks and
 * model, so later clicks use the latest binding, and then hands the model to the counter view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.RubyCounterView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class RubyCounterViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Looked up once per holder; if the layout lacks this id, the value stays null and the view
     * update in bind is skipped.
     */
    private val rubyCounterView: RubyCounterView? = itemView.findViewById(ViewIds.view_ruby_counter)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        rubyCounterView?.setDataModel(dataModel)
    }
}
