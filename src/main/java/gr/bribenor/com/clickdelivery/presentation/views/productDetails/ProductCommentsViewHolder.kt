/*
 * Wraps a collapsed comments view. Either bind overload sets its data model and ignores any
 * callbacks, and setOnClickListener reports the comments text when the view is tapped.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ProductCommentsViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {
    internal val productCommentsCollapsedView = itemView.findViewById<ProductCommentsCollapsedView>(ViewIds.productCollapsedComments)

    /**
     * The callbacks argument is unused here.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        productCommentsCollapsedView?.setDataModel(dataModel)
    }

    /**
     * The text is read with getCommentsText only when the tap happens, so the callback receives
     * the current text rather than the text at registration.
     */
    fun setOnClickListener(onClick: (text: String) -> Unit) {
        productCommentsCollapsedView?.apply {
            singleClick {
                onClick(getCommentsText())
            }
        }
    }

    fun bind(dataModel: ComponentDataModel) {
        productCommentsCollapsedView?.setDataModel(dataModel)
    }
}
