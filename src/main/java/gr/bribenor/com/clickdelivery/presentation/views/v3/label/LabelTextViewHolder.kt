/*
 * Binds a list row to its LabelTextView: the base bind runs first and the model and callbacks are
 * stored on the holder, then a LabelTextView.DataModel is passed along with the callbacks so that
 * link taps reach them.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.label

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class LabelTextViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val labelTextView: LabelTextView? = itemView.findViewById(ViewIds.view_label_text)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        setDataModel(dataModel)
        setCallbacks(callbacks)

        // Other model types leave the label unchanged, as does a row without view_label_text.
        if (dataModel is LabelTextView.DataModel) {
            labelTextView?.setDataModel(dataModel, callbacks)
        }
    }
}
