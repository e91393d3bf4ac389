/*
 * Binds a list item that shows a story product. The constructor makes a tap on the whole item call
 * onClick from the base class. bind keeps the data model and callbacks on the holder, then passes
 * only StoryProductDataModel instances to the inner StoryProductView.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.stories

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class StoryProductViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * findViewById can return null if the inflated layout lacks this id, which is why the view is
     * used with a safe call in bind.
     */
    private val storyProductView = itemView.findViewById<StoryProductView>(ViewIds.view_story_product)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.dataModel = dataModel
        this.callbacks = callbacks

        // Any other data model type matches no branch, so the inner view keeps whatever it showed
        // before.
        when (dataModel) {
            is StoryProductView.StoryProductDataModel -> {
                storyProductView?.setDataModel(dataModel)
            }
        }
    }
}
