/*
 * Binds list rows that hold a SecondaryButtonView. Each bind first runs the base holder's steps,
 * then passes the model to the button if the row contains one.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.button

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class SecondaryButtonViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    /**
     * This is null when the row lacks this id, and then the button update is skipped.
     */
    private val button: SecondaryButtonView? = itemView.findViewById(ViewIds.view_button)

    init {
        // Set once in init, so the click handler is not stacked on each rebind.
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        setDataModel(dataModel)
        setCallbacks(callbacks)

        button?.setDataModel(dataModel)
    }
}
