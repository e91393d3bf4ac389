/*
 * Maps a notification's navigation target to a Command. URLs with the "exampleapp" scheme become
 * in-app deep links, and any other URL opens as a web page with the notification's title and
 * display flags.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification

import android.net.Uri

import app.action.Command
import app.action.DeeplinkParameters
import app.action.Destination
import app.action.WebPageParameters
import ui.component.DomainNotification

fun DomainNotification.Navigation.getCommand(): Command? {
    // Check for deep link or web page action
    val deepLinkUri = Uri.parse(deepLinkUrl)

    if (deepLinkUri != null) {
        // A URL whose scheme is exampleapp yields a Deeplink carrying the raw string, while an
        // https URL takes the WebPage branch.
        return if (deepLinkUri.scheme == "exampleapp")
            Destination.Deeplink(
                DeeplinkParameters(
                    deepLinkUrl
                )
            )
        else {
            val parameters = WebPageParameters(
                this.title,
                this.deepLinkUrl,
                this.showNavigationBar,
                this.injectClientConsentScript
            )
            Destination.WebPage(
                parameters
            )
        }
    }
    return null
}
