/*
 * A view holder for captioned-image rows. It looks up the CaptionedImageView by id, installs an
 * item-wide single click that forwards to onClick, and on bind runs the base binding, stores the
 * model and callbacks, and fills the captioned view only when the model has the captioned-image
 * type.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.captionedImage

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class CaptionedImageViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    /**
     * Nullable because the lookup can find nothing; the ?. call in bind then skips the captioned
     * view.
     */
    private val captionedImageView: CaptionedImageView? =
        itemView.findViewById(ViewIds.captionedImageView)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        setDataModel(dataModel)
        setCallbacks(callbacks)
        // The callbacks are not forwarded here, so the inner view's setupCallbacks always receives
        // null and returns early.
        if (dataModel is CaptionedImageView.CaptionedImageDataModel) {
            captionedImageView?.setDataModel(dataModel)
        }
    }
}
