/*
 * Shows a NotificationView inside a list item. Each bind resets padding, applies the base styling
 * and stores the model and callbacks. Only a NotificationView.ViewNotification model is then
 * handed to the view, together with a fresh adapter that forwards click values to the shared
 * component callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.notification

import android.view.View
import events.DismissReason
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

class NotificationViewHolder(itemView: View) : BaseStyledViewHolder(itemView) {

    private val notificationView = itemView.findViewById<NotificationView>(ViewIds.view_notification)

    /**
     * Turns NotificationView clicks into ComponentCallbacks calls. A null value or null callbacks
     * results in no call.
     */
    private class NotificationCallbackAdapter(private val callbacks: ComponentCallbacks?) :
        NotificationView.Callbacks {
        override fun onClick(value: String?) {
            value?.let {
                callbacks?.onClick(it)
            }
        }

        override fun onDismiss(value: String?, dismissType: DismissReason) {
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        // default padding first; it is updated again once the notification data is set
        notificationView?.setDefaultVerticalPadding()
        super.bind(dataModel, callbacks)

        setDataModel(dataModel)
        setCallbacks(callbacks)

        // For any other model type the view keeps its default padding and is not given new data.
        if (dataModel is NotificationView.ViewNotification) {
            // A new adapter is built on every bind, so clicks reach the callbacks passed to this
            // bind and not to an earlier one.
            notificationView?.setDataModel(dataModel, NotificationCallbackAdapter(callbacks))
            notificationView?.updateVerticalPadding()
        }
    }

}
