/*
 * Shows a full-screen confirmation after a password reset. Its only interaction is the OK button,
 * whose click goes to the host activity through Callbacks. Like the reset form, it holds that
 * listener only between onAttach and onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PassResetSuccessBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment

class PasswordResetSuccessFragment : BaseBindingFragment<PassResetSuccessBinding>() {

    private var callbacks: PasswordResetSuccessFragment.Callbacks? = null

    override fun getScreenType(): String = ""

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): PassResetSuccessBinding {
        return PassResetSuccessBinding.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(): PasswordResetSuccessFragment = PasswordResetSuccessFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The safe cast leaves callbacks null when the host does not implement the interface, and
        // the OK click is then ignored.
        callbacks = context as? PasswordResetSuccessFragment.Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the flag is in place before the view is created.
        isViewFullScreen = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun onDetach() {
        super.onDetach()

        // Dropped on detach so no reference to the activity outlives the attachment.
        callbacks = null
    }

    interface Callbacks {
        fun onPasswordResetSuccessOkClicked()
    }

    private fun init() {
        // Hides any soft keyboard still showing when this screen appears, then wires the single
        // button.
        hideKeyboard()
        setupOkButtonListener()
    }

    private fun setupOkButtonListener() {
        binding?.resetPasswordSuccessOk?.setOnClickListener { callbacks?.onPasswordResetSuccessOkClicked() }
    }
}
