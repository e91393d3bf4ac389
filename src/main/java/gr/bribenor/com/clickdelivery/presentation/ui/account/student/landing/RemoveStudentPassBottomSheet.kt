/*
 * Shows a bottom sheet that asks the user to confirm removing a student pass. On attach it picks a
 * RemovePassListener, preferring the parent fragment over the host context. If neither implements
 * the listener, the sheet closes as soon as its view is created. Both buttons go through
 * onSafeDismiss, which posts a tracking event to the default EventBus. Only on accept does it
 * notify the listener, and then the base class finishes dismissing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetAction
import gr.bribenor.com.clickdelivery.tracker.PageActionEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import app.ui.binding.RemoveStudentPassBottomSheetBinding

class RemoveStudentPassBottomSheet : BottomSheetFragment<RemoveStudentPassBottomSheetBinding>() {
    override val isHalfScreen: Boolean = false
    override val shouldShowShadow: Boolean = true
    override val paddingTop: Int = AppUtils.convertDpToPixel(22)
    override val contentMatchParent: Boolean = true
    private var listener: RemovePassListener? = null

    interface RemovePassListener {
        fun onRemovePassConfirmed()
    }

    override fun inflate(inflater: LayoutInflater) = RemoveStudentPassBottomSheetBinding.inflate(inflater)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is the fallback; the parent-fragment check below can overwrite it.
        listener = if (context is RemovePassListener) context else null
        // A listening parent fragment takes precedence over the host context
        (parentFragment as? RemovePassListener).takeIf { it != null }?.let { listener = it }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener stops the sheet from calling back into a host it has detached
        // from.
        listener = null
    }

    /**
     * Every action other than ACCEPT is logged as CANCELED.
     */
    override fun onSafeDismiss(bottomSheetDismissState: BottomSheetAction) {
        if (bottomSheetDismissState == BottomSheetAction.ACCEPT) {
            postStudentVerificationLogoutEvent(PageActionEvent.UserActionType.SUBMITTED)
            listener?.onRemovePassConfirmed()
        } else{
            postStudentVerificationLogoutEvent(PageActionEvent.UserActionType.CANCELED)
        }
        super.onSafeDismiss(bottomSheetDismissState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no listener, confirming would do nothing, so the sheet closes at once. The
        // state-loss variant still works after the host has saved its state.
        if (listener == null) {
            dismissAllowingStateLoss()
            return
        }

        binding?.removePassAcceptBtn?.setOnClickListener {
            this.onSafeDismiss(BottomSheetAction.ACCEPT)
        }

        binding?.removePassDenyBtn?.setOnClickListener {
            // This uses the base class's default action, which is logged as canceled unless it is
            // ACCEPT.
            this.onSafeDismiss()
        }
    }

    companion object {
        fun newInstance(): RemoveStudentPassBottomSheet {
            return RemoveStudentPassBottomSheet()
        }
    }

    private fun postStudentVerificationLogoutEvent(userActionType: PageActionEvent.UserActionType) {
        EventBus.getDefault().post(
            PageActionEvent(
                "user_student_landing",
                userActionType
            )
        )
    }
}
