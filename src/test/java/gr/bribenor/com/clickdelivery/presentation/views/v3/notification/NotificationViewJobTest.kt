/*
 * Binds two card notifications into NotificationView inside a themed AppCompatActivity and taps
 * each one's notification_button as a touch would. One Callbacks object, shared by both views,
 * appends each click and dismiss it gets to reported. The final assertion therefore checks the
 * whole ordered history. The first notification has a deep link, and its button reports a click
 * with its uuid. The second has none, and its button reports a dismiss with reason CLICK.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.notification

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import events.DismissReason
import gr.bribenor.com.clickdelivery.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Screens
import start.ShadowPlayServices
import start.StartRoute
import start.StartRunner

/** A notification of the server, bound by the real App's notification view and tapped as a finger does. */
@RunWith(StartRunner::class)
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class NotificationViewJobTest : StartRoute() {

    @Test
    fun tappingTheArrowOfANotificationWithADeepLinkOpensTheLinkAndTheCloseIconDismisses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme is set before setup so the activity's views are built with the
            // application's theme.
            it.get().setTheme(RuntimeEnvironment.getApplication().applicationInfo.theme)
        }.setup().get()
        val reported = mutableListOf<String>()
        val callbacks = object : NotificationView.Callbacks {
            override fun onDismiss(uuid: String?, reason: DismissReason) { reported.add("dismiss $uuid $reason") }
            override fun onClick(uuid: String?) { reported.add("click $uuid") }
        }
        val view = NotificationView(activity).also { activity.setContentView(it) }
        view.setDataModel(
            NotificationView.ViewNotification("offer", null, null, null, null, title = "Free delivery today",
                hasDeepLink = true, isDismissible = true, type = NotificationView.NotificationType.CARD),
            callbacks,
        )
        Screens.settle()
        val arrow = view.findViewById<View>(ViewIds.notification_button)!!
        // A shown button with a width has been laid out, so the touch below has a place to land.
        assertTrue(arrow.isShown && arrow.width > 0)

        Screens.touch(view, arrow)
        Screens.settle()

        // Only the click is reported, with the uuid given as the first constructor argument, and
        // no dismiss.
        assertEquals(listOf("click offer"), reported)

        // Without a deep link the button is a close icon, and a tap on it dismisses the notification.
        val note = NotificationView(activity).also { activity.setContentView(it) }
        note.setDataModel(
            NotificationView.ViewNotification("note", null, null, null, null, title = "Order on its way",
                isDismissible = true, type = NotificationView.NotificationType.CARD),
            callbacks,
        )
        Screens.settle()
        Screens.touch(note, note.findViewById<View>(ViewIds.notification_button)!!)
        Screens.settle()

        assertEquals(listOf("click offer", "dismiss note CLICK"), reported)
    }
}
