/*
 * Binds a skeleton row: the base class keeps the data model and callbacks, and a SkeletonView
 * inside the row draws the placeholder. A click on the row goes to the base onClick.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class SkeletonViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val skeletonView: SkeletonView? = itemView.findViewById(ViewIds.view_skeleton)

    init {
        // Set once when the holder is created, so the row click always goes through the base
        // onClick.
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)

        (dataModel as? SkeletonView.DataModel)?.let {
            // Called without callbacks, so the SkeletonView's own uuid click is not set up; only a
            // SkeletonView.DataModel is forwarded.
            skeletonView?.setDataModel(it)
        }
    }
}
