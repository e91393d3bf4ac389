/*
 * Turns Braze in-app message extras into tracking events on the EventBus: an attribution event
 * when a message view is about to open, and a params event when the message is clicked. Both
 * handlers read the same six extras and then defer to the default listener.
 */
package gr.bribenor.com.clickdelivery.utils

import org.greenrobot.eventbus.EventBus
import android.view.View
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener
import gr.bribenor.com.clickdelivery.tracker.InternAttributionEvent
import gr.bribenor.com.clickdelivery.tracker.InternParamsEvent

class InternTrackingInAppListener : DefaultInAppMessageManagerListener() {

    override fun beforeInAppMessageViewOpened(
        inAppMessageView: View,
        inAppMessage: IInAppMessage
    ) {
        // A missing extra becomes an empty string, so the event always gets six non-null values,
        // in the order listed.
        val event = InternAttributionEvent(
            inAppMessage.extras["intern_id"] ?: "",
            inAppMessage.extras["intern_content"] ?: "",
            inAppMessage.extras["intern_campaign"] ?: "",
            inAppMessage.extras["intern_source"] ?: "",
            inAppMessage.extras["intern_term"] ?: "",
            inAppMessage.extras["intern_medium"] ?: ""
        )

        // The event is posted before super runs, so subscribers receive it before the default open
        // handling.
        EventBus.getDefault().post(event)
        super.beforeInAppMessageViewOpened(inAppMessageView, inAppMessage)
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage): Boolean {

        val event = InternParamsEvent(
            inAppMessage.extras["intern_id"] ?: "",
            inAppMessage.extras["intern_content"] ?: "",
            inAppMessage.extras["intern_campaign"] ?: "",
            inAppMessage.extras["intern_source"] ?: "",
            inAppMessage.extras["intern_term"] ?: "",
            inAppMessage.extras["intern_medium"] ?: ""
        )

        EventBus.getDefault().post(event)

        // The default listener's return value is passed through unchanged; this override only adds
        // the posted event.
        return super.onInAppMessageClicked(inAppMessage)
    }

}
