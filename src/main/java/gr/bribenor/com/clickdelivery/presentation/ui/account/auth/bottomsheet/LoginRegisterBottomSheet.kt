/*
 * Shows a bottom sheet with a login button and a register button. onAttach picks the listener, and
 * a parent fragment that implements Callbacks takes precedence over the host context. Each button
 * reports its choice to that listener and then dismisses the sheet through onSafeDismiss. onDetach
 * clears the listener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.auth.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.LoginRegisterSheetBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheetDialogFragment
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class LoginRegisterBottomSheet : BaseBottomSheetDialogFragment<LoginRegisterSheetBinding>() {

    companion object {

        fun newInstance(): LoginRegisterBottomSheet = LoginRegisterBottomSheet()

    }

    private var callbacks: Callbacks? = null

    override fun inflate(inflater: LayoutInflater): LoginRegisterSheetBinding {
        return LoginRegisterSheetBinding.inflate(inflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If neither the activity nor the parent fragment implements Callbacks, callbacks stays
        // null and a click only dismisses the sheet.
        callbacks = context as? Callbacks
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.loginDrawerButton?.singleClick {
            // The listener is called before the dismissal, while the sheet is still attached and
            // callbacks is still set.
            callbacks?.onLoginRegisterBottomSheetLoginClicked()
            onSafeDismiss()
        }

        binding?.registerDrawerButton?.singleClick {
            callbacks?.onLoginRegisterBottomSheetRegisterClicked()
            onSafeDismiss()
        }
    }

    interface Callbacks {

        fun onLoginRegisterBottomSheetLoginClicked()

        fun onLoginRegisterBottomSheetRegisterClicked()
    }
}
