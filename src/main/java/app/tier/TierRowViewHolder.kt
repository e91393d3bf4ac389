/*
 * Binds a tier row list item by storing the latest model and callbacks on each bind and passing
 * the model to a TierRowView.
 */
package app.tier

import android.view.View
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.tier.TierRowView

class TierRowViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * Looked up once; if the layout lacks this id, binding still stores state but shows nothing.
     */
    private val tierRowView: TierRowView? = itemView.findViewById(R.id.tierRowView)
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        tierRowView?.setDataModel(dataModel)
    }
}
