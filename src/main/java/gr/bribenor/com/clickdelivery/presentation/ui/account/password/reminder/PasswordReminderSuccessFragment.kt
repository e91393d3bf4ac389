/*
 * Shows a full-screen confirmation after a password reminder has been sent and reports the OK tap
 * to the host. The host context has to implement PasswordReminderSuccessListener to receive the
 * tap; otherwise callbacks stays null and the tap does nothing. When the view is created, the
 * fragment hides the keyboard and wires the OK button.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PasswordReminderSuccessBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment

class PasswordReminderSuccessFragment : BaseBindingFragment<PasswordReminderSuccessBinding>() {

    private var callbacks: PasswordReminderSuccessListener? = null

    interface PasswordReminderSuccessListener {
        fun onPasswordReminderSuccessOkClicked()
    }

    companion object {
        fun newInstance() = PasswordReminderSuccessFragment()
    }

    // region Lifecycle

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PasswordReminderSuccessBinding {
        return PasswordReminderSuccessBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set in onCreate, which runs before the view is inflated and created.
        isViewFullScreen = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, the safe cast leaves callbacks null.
        callbacks = context as? PasswordReminderSuccessListener
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference here means a tap that lands after detaching reaches no host.
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // endregion

    // region Init

    private fun init() {
        hideKeyboard()
        setupOkButtonListener()
    }

    private fun setupOkButtonListener() {
        binding?.forgotPasswordOk?.setOnClickListener {
            callbacks?.onPasswordReminderSuccessOkClicked()
        }
    }

    // endregion

    override fun getScreenType(): String {
        return ""
    }
}
