/*
 * Shows snack-bar messages for the restaurant screen. handleTargetEvents takes a MessageState and
 * routes message content by type to a helper with fixed colors. Every helper ends in
 * showSnackViewWithText, and any event attached to the message is then posted on the default
 * EventBus. Two flags hold shared state: isShowingSnackView drops new messages until the shown
 * snack's callback clears it, and isMaxQuantityAlertVisible stops the maximum-quantity alert from
 * stacking. The last SnackView is held weakly so tryDismissSnackView can hide it.
 */
package gr.bribenor.com.clickdelivery.presentation.views.restaurant

import android.content.Context
import android.view.View
import android.view.ViewGroup
import domain.combo.ViewText
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.presentation.views.MessageState
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import theme.ThemeHelper
import ui.component.SnackType
import java.lang.ref.WeakReference

class RestaurantSnackHandler {

    /**
     * True from showing the maximum-quantity alert until its callback runs or tryDismissSnackView
     * resets it.
     */
    var isMaxQuantityAlertVisible: Boolean = false
    /**
     * Set only when a container exists, so a call with a null container never blocks later
     * messages.
     */
    var isShowingSnackView: Boolean = false
    private var snackViewWeakReference: WeakReference<SnackView>? = null

    fun handleTargetEvents(targetAction: MessageState, container: ViewGroup?, context: Context?, offset: Int = 0, anchorView: View? = null) {
        // While a snack is showing, the whole message is dropped, including the event it would
        // have posted.
        if (isShowingSnackView) {
            return
        }
        when (targetAction) {
            MessageState.NoneState -> Unit
            is MessageState.MessageContent -> handleTargetActionState(targetAction, container, context, offset, anchorView)
        }
    }

    fun onCartValidationMaximumQuantityEvent(
        text: ViewText?,
        container: ViewGroup?,
        context: Context?,
        offset: Int = 0
    ) {
        // A repeat call while the alert is visible does nothing, so quick repeated cart failures
        // show one snack.
        if (text == null || isMaxQuantityAlertVisible || context == null || container == null) {
            return
        }
        isMaxQuantityAlertVisible = true
        // The lambda passed to showSnackBar clears the flag when it is invoked. This path does not
        // set isShowingSnackView.
        snackViewWeakReference = container?.showSnackBar(
            context.getStringText(text),
            SnackType.ERROR,
            textColor = ThemeHelper.getThemeColor(context, ColorResources.colorTextRed),
            backgroundColor = ThemeHelper.getThemeColor(context, ColorResources.colorMainBackground),
            pixelYOffset = offset
        ) {
            isMaxQuantityAlertVisible = false
        }
    }

    private fun handleTargetActionState(
        content: MessageState.MessageContent,
        container: ViewGroup?,
        context: Context?,
        offset: Int,
        anchorView: View?
    ) {
        when (content.type) {
            MessageState.MessageType.SUCCESS -> {
                showSuccessSnackViewWithText(content.text, container, context, offset, anchorView)
            }
            MessageState.MessageType.ERROR -> {
                showErrorSnackViewWithText(content.text, container, context, offset, anchorView)
            }
            MessageState.MessageType.INFO -> {
                showInfoSnackViewWithText(content.text, container, context, offset, anchorView)
            }
        }
        // The event is posted even when no snack appeared because the container or context was
        // null.
        content.event?.let {
            EventBus.getDefault().post(it)
        }
    }

    private fun showErrorSnackViewWithText(
        text: ViewText?,
        container: ViewGroup?,
        context: Context?,
        offset: Int,
        anchorView: View?
    ) {
        showSnackViewWithText(text, textColor = ColorResources.colorTextRed,
            backgroundColor = ColorResources.colorMainBackground,
            SnackType.ERROR,
            container,
            context,
            offset,
            anchorView)
    }

    private fun showInfoSnackViewWithText(
        text: ViewText?,
        container: ViewGroup?,
        context: Context?,
        offset: Int,
        anchorView: View?
    ) {
        showSnackViewWithText(text, textColor = ColorResources.colorTextPrimary,
            backgroundColor = ColorResources.colorMainBackground,
            SnackType.INFO,
            container,
            context,
            offset,
            anchorView)
    }

    private fun showSuccessSnackViewWithText(
        text: ViewText?,
        container: ViewGroup?,
        context: Context?,
        offset: Int,
        anchorView: View?
    ) {
        // No colors are given here, so both stay null and showSnackBar gets null colors instead of
        // theme colors.
        showSnackViewWithText(
            text = text,
            type = SnackType.SUCCESS,
            container = container,
            context = context,
            offset = offset,
            anchorView = anchorView
        )
    }

    private fun showSnackViewWithText(
        text: ViewText?,
        textColor: Int? = null,
        backgroundColor: Int? = null,
        type: SnackType,
        container: ViewGroup?,
        context: Context?,
        offset: Int,
        anchorView: View? = null
    ) {
        if (context == null) {
            return
        }
        // Set before the call so the flag is already true when the snack appears. For example, a
        // null container gives false and the next message is not blocked.
        isShowingSnackView = container != null
        // Hides the previous snack before its reference is replaced. This also clears the
        // maximum-quantity flag, because that alert may be the one being hidden.
        tryDismissSnackView()
        snackViewWeakReference = container?.showSnackBar(
            snackText = context.getStringText(text),
            snackType = type,
            view = anchorView,
            textColor = textColor?.let {
                ThemeHelper.getThemeColor(context, it)
            },
            backgroundColor = backgroundColor?.let {
                ThemeHelper.getThemeColor(context, it)
            },
            pixelYOffset = offset
        ) {
            isShowingSnackView = false
        }
    }

    fun tryDismissSnackView() {
        // Only hides the view without removing it, and leaves isShowingSnackView as it was.
        snackViewWeakReference?.get()?.visibility = View.INVISIBLE
        isMaxQuantityAlertVisible = false
    }

}
