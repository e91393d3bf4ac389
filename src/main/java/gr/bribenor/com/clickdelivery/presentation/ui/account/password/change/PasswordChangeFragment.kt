/*
 * Screen where the user changes their password. Each edit to either field clears the error styling
 * and sends both values to the presenter for checking. Submit and the keyboard action send them
 * through checkAndSubmitChangePassword instead. The presenter replies through the
 * PasswordChangeView overrides, which set the message text, mark fields with errors and enable or
 * disable the submit button. Success and back presses go to a Callbacks host that is found in
 * onAttach and cleared in onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.hilt.android.AndroidEntryPoint

import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils

import app.ui.binding.FragmentPasswordChangeBinding
import theme.ThemeHelper

@AndroidEntryPoint
class PasswordChangeFragment :
    Hilt_PasswordChangeFragment<FragmentPasswordChangeBinding, PasswordChangeView, PasswordChangeInteractorImpl, PasswordChangePresenterImpl>(),
    PasswordChangeView {

    /**
     * Null when neither the activity nor the parent fragment implements Callbacks, so success and
     * back events are then silently dropped.
     */
    private var callbacks: Callbacks? = null

    interface Callbacks {
        fun onPasswordChangedSuccess()
        fun onPasswordChangedBackPressed()
    }

    companion object {
        fun newInstance(): PasswordChangeFragment {
            return PasswordChangeFragment()
        }
    }

    override fun getScreenType(): String = "user_change_password"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = if (context is Callbacks) context else null
        // Checked after the activity, so a parent fragment that implements Callbacks takes
        // precedence over an activity that also does.
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()

        presenter?.init()
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The keyboard is closed only while an activity is still attached; otherwise the method
        // returns without doing anything.
        val safeActivity = activity ?: return
        AppUtils.closeKeyboard(safeActivity)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentPasswordChangeBinding.inflate(
        inflater,
        container,
        false
    )

    /**
     * The same message view later shows error text, so onPasswordChangeError overwrites this
     * strength hint.
     */
    override fun onInit(passwordStrengthMessage: String) {
        binding?.messageTextView?.text = passwordStrengthMessage
    }

    override fun onEmptyOldPasswordError() {
        // requestFocus moves the cursor to the field that was left empty.
        binding?.oldPasswordTextInputLayout?.apply {
            showError()
            requestFocus()
        }
    }

    override fun onEmptyNewPasswordError() {
        binding?.newPasswordTextInputLayout?.apply {
            showError()
            requestFocus()
        }
    }

    override fun onSubmitEnabled(isSubmitEnabled: Boolean) {
        binding?.submitButton?.isEnabled = isSubmitEnabled
    }

    /**
     * The error text replaces the message and turns red, and both fields are marked. The next edit
     * in either field resets the colour through clearErrors, but the error text stays until the
     * presenter sets new text.
     */
    override fun onPasswordChangeError(message: String?) {
        val safeContext = context ?: return
        binding?.messageTextView?.apply {
            text = message.orEmpty()
            setTextColor(ThemeHelper.getThemeColor(safeContext, ColorResources.colorTextRed))
        }
        binding?.newPasswordTextInputLayout?.showError()
        binding?.oldPasswordTextInputLayout?.showError()
    }

    override fun onPasswordChangeSuccess() {
        callbacks?.onPasswordChangedSuccess()
    }

    private fun initToolbar() {
        binding?.let {
            it.toolbar.apply {
                listener = (object : CustomSimpleToolbar.ToolbarListener {
                    override fun onToolbarBackPressed() {
                        callbacks?.onPasswordChangedBackPressed()
                    }

                    // Subtitle clicks are ignored on this screen.
                    override fun onSubtitleClicked() {
                    }
                })
                setScrollView(it.nestedScrollView, it.toolbarTitleTextView)
                setToolBarTitle(StringResources.password_change)
            }
        }
    }

    /**
     * Both fields get identical watchers, so typing in either one clears the error state and then
     * revalidates. The keyboard action on the new-password field and the submit button share one
     * path, requestPasswordChange. Everything here needs the binding; if it is null, no listeners
     * or toolbar are set up.
     */
    private fun initLayout() {
        enableResize()
        binding?.let {
            it.oldPasswordTextInputLayout.getEditTextView().addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    clearErrors()
                    checkIfCanSubmit()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            it.newPasswordTextInputLayout.getEditTextView().addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    clearErrors()
                    checkIfCanSubmit()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            it.newPasswordTextInputLayout.setOnImeActionListener {
                requestPasswordChange()
            }
            it.submitButton.setOnClickListener {
                requestPasswordChange()
            }
            initToolbar()
        }
    }

    private fun clearErrors() {
        // The activity serves as the context for the theme colour; if it is detached, the errors
        // stay as they are.
        val safeContext = activity ?: return

        binding?.let {
            it.oldPasswordTextInputLayout.clearError()
            it.newPasswordTextInputLayout.clearError()
            it.messageTextView.setTextColor(
                ThemeHelper.getThemeColor(
                    safeContext,
                    ColorResources.colorTextSecondary
                )
            )
        }
    }

    /**
     * Sends only the current text of both fields for checking and does not submit; it does nothing
     * once the binding or presenter is gone.
     */
    private fun checkIfCanSubmit() {
        binding?.let {
            presenter?.checkUserInput(
                oldPassword = it.oldPasswordTextInputLayout.getText(),
                newPassword = it.newPasswordTextInputLayout.getText()
            )
        }
    }

    /**
     * Unlike checkIfCanSubmit, this asks the presenter to both check and submit the change,
     * reading both fields at the moment of the click or keyboard action.
     */
    private fun requestPasswordChange() {
        binding?.let {
            presenter?.checkAndSubmitChangePassword(
                oldPassword = it.oldPasswordTextInputLayout.getText(),
                newPassword = it.newPasswordTextInputLayout.getText()
            )
        }
    }
}
