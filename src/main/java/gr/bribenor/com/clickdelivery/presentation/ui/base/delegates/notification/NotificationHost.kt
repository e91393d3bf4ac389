/*
 * Contract for screens that show notifications: they supply root view, activity and screen type,
 * and receive domain notifications and commands to run.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import app.action.CommandsContextWrapper
import ui.component.DomainNotification
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView

interface NotificationHost {
    val rootViewGroup: ViewGroup?
    val rootActivity: FragmentActivity?
    fun getScreenType(): String
    fun isFullScreen(): Boolean = false

    /**
     * These default to doing nothing and isFullScreen defaults to false, so implementers override
     * only what they render.
     */
    fun showNonDismissibleUpperNotifications(notifications: List<NotificationView.ViewNotification>) {}
    fun showNonDismissibleLowerNotifications(notifications: List<NotificationView.ViewNotification>) {}

    fun handleNotifications(notifications: List<DomainNotification>)
    fun executeCommands(commands: CommandsContextWrapper)
}
