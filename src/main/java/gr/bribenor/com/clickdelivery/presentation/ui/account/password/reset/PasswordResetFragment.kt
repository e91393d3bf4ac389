/*
 * Shows a form for choosing a new password during a reset, using a reset token that newInstance
 * stores in the fragment arguments and onCreate reads back. Once the view exists, init calls the
 * presenter's init and then wires the toolbar back button, the IME action, a text watcher and the
 * continue button. Both the continue button and the IME action go through submitPassword, which
 * checks the input before handing the token and password to the presenter. The PasswordResetView
 * methods overridden here update the warning text, flag the field or forward success to the host
 * activity. The host is reached through Callbacks, which is held only between onAttach and
 * onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PasswordResetBinding
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar

class PasswordResetFragment : Hilt_PasswordResetFragment<PasswordResetBinding, PasswordResetView, PasswordResetInteractorImpl, PasswordResetPresenterImpl>(),
    PasswordResetView {

    /**
     * Stays null until parseExtras runs in onCreate, and also if the fragment was built without
     * newInstance; in that case submitPassword does nothing.
     */
    private var token: String? = null
    /**
     * Null when the host does not implement Callbacks; every use is a safe call, so back and
     * success events are then dropped.
     */
    private var callbacks: Callbacks? = null

    companion object {
        private const val ARG_TOKEN = "arg_token"

        /**
         * Keeping the token in the arguments bundle, not a field, lets it survive when the system
         * recreates the fragment.
         */
        fun newInstance(token: String): PasswordResetFragment {
            val fragment = PasswordResetFragment()
            val arguments = Bundle()

            arguments.putString(ARG_TOKEN, token)

            fragment.arguments = arguments

            return fragment
        }
    }

    override fun getScreenType(): String = "reset_password"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): PasswordResetBinding {
        return PasswordResetBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The safe cast gives null instead of throwing a ClassCastException when the host does not
        // implement Callbacks.
        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        parseExtras()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so the fragment keeps no reference to the activity after detaching.
        callbacks = null
    }

    override fun postSuccessEvent() {
        callbacks?.onPasswordResetSuccess()
    }

    /**
     * A null warning leaves the current warning text unchanged and only marks the field as in
     * error.
     */
    override fun showErrorMessage(warning: String?) {
        warning?.let(::updatePasswordStrengthWarning)

        binding?.resetEditTextNewPassword?.showError()
    }

    override fun updatePasswordStrengthWarning(warning: String) {
        binding?.resetTextViewPasswordWarning?.text = warning
    }

    private fun init() {
        enableResize()

        presenter?.init()

        setupListeners()
    }

    private fun parseExtras() {
        token = arguments?.getString(ARG_TOKEN)
    }

    private fun setContinueButtonEnabled(isEnabled: Boolean) {
        binding?.resetButtonContinue?.isEnabled = isEnabled
    }

    private fun setupBackButtonListener() {
        binding?.resetToolbar?.listener = object : CustomSimpleToolbar.ToolbarListener {
            override fun onSubtitleClicked() = Unit

            override fun onToolbarBackPressed() {
                callbacks?.onBackPressed()
            }
        }
    }

    private fun setupContinueButtonListener() {
        binding?.resetButtonContinue?.setOnClickListener { submitPassword() }
    }

    private fun hideErrorMessage() {
        binding?.resetEditTextNewPassword?.clearError()
    }

    /**
     * Clears any earlier error first, so each attempt starts clean. With token "abc" and text "
     * ", isBlank is true, so the field shows an error and the presenter is not called; with
     * "secret1" the presenter gets ("abc", "secret1").
     */
    private fun submitPassword() {
        hideKeyboard()

        binding?.resetEditTextNewPassword?.apply {
            hideErrorMessage()

            // Copying the mutable property into a local val lets the null check smart-cast it.
            val token = token
            val newPassword = getText()

            // If either value is null nothing happens, and no error is shown.
            if (token != null && newPassword != null) {
                if (newPassword.isBlank()) {
                    showError()
                } else {
                    presenter?.onContinueClicked(token, newPassword)
                }
            }
        }
    }

    private fun setupPasswordTextWatcher() {
        binding?.resetEditTextNewPassword?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text enables the button, including spaces only, so "  " enables it
                // even though submitPassword then rejects it as blank.
                s?.let { sequence -> setContinueButtonEnabled(sequence.isNotEmpty()) }
            }
        })
    }

    private fun setupPasswordActionEditListener() {
        binding?.resetEditTextNewPassword?.setOnImeActionListener { submitPassword() }
    }

    private fun setupListeners() {
        setupBackButtonListener()
        setupPasswordActionEditListener()
        setupPasswordTextWatcher()
        setupContinueButtonListener()
    }

    /**
     * Implemented by the host activity, which handles the back navigation and the next step after
     * success.
     */
    interface Callbacks {
        fun onBackPressed()
        fun onPasswordResetSuccess()
    }
}
