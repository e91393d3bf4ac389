/*
 * Shows an ImageCaptionedView inside a styled list row. The base holder keeps the row's model and
 * callbacks, and taps anywhere on the row go to the base holder's onClick.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ImageCaptionedViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * The lookup is nullable, so a layout without this id still binds, and the safe call in bind
     * skips the child view.
     */
    private val imageCaptionedView = itemView.findViewById<ImageCaptionedView?>(ViewIds.imageCaptionedView)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        // The callbacks and model are stored on the base holder before the child view gets the
        // same model.
        setCallbacks(callbacks)
        setDataModel(dataModel)

        imageCaptionedView?.setDataModel(dataModel)
    }

}
