/*
 * Binds a stories row: after the base class handles the generic model and callbacks, it passes the
 * model to the embedded StoriesView only if it is a StoriesDataModel.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.stories

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class StoriesViewHolder(itemView: View) :
    BaseStyledViewHolder(itemView) {

    /**
     * Nullable lookup, so a layout without this id makes bind skip the stories content.
     */
    private val storiesView = itemView.findViewById<StoriesView?>(ViewIds.view_stories)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)
        if (dataModel is StoriesView.StoriesDataModel) {
            storiesView?.setDataModel(dataModel, callbacks)
        }
    }
}
