/*
 * Sends Braze in-app message button clicks whose URI uses the "foodycy" scheme to the app's deep
 * link handler instead of the SDK's default handling. Buttons without a URI or with any other
 * scheme get the interface's default result, and so does a deep link whose handler reports an
 * error.
 */
package gr.bribenor.com.clickdelivery.presentation.braze

import android.net.Uri
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener
import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler

class InAppMessageClickListener(
    private val handler: DeepLinkNotificationHandler,
) : IInAppMessageManagerListener {
    /**
     * Hides the message on screen, then blocks the calling thread for 200 ms before the deep link
     * runs; any exception is logged and click handling goes on.
     */
    private fun dismissMessage() {
        try {
            BrazeInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(false)
            Thread.sleep(200)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun onInAppMessageButtonClicked(
        inAppMessage: IInAppMessage,
        button: MessageButton,
    ): Boolean {
        val uri: Uri =
            button.uri
                ?: return super.onInAppMessageButtonClicked(inAppMessage, button)
        if (uri.scheme != "foodycy") return super.onInAppMessageButtonClicked(inAppMessage, button)

        dismissMessage()
        // The click only counts as an error if executeDeepLink calls onError before it returns; a
        // later callback no longer changes the returned value.
        var hasError = false
        handler.executeDeepLink(
            url = uri.toString(),
            onError = { hasError = true },
        )
        // Falls back to the default Braze handling when the deep link reported an error.
        return if (hasError) super.onInAppMessageButtonClicked(inAppMessage, button) else true
    }
}
