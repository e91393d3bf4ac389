/*
 * Runs the login screen, where the user types an email and password, the submit button is enabled
 * as they type, and login attempts go to the presenter. Every edit in either field calls
 * checkUserInput, which clears errors and lets the presenter choose whether the button is enabled.
 * The login button and the password keyboard action both call requestLogin, which passes both
 * texts to doLogin. The presenter answers through the LoginView methods with field errors, the
 * compliance dialog or the login result. Results are posted as tracking events on the EventBus,
 * and navigation goes to the host's Callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LoginBinding
import domain.user.AuthProvider
import domain.user.DomainUserStatistics
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.helper.LinkClickMovementMethod
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.tracker.LoginErrorEvent
import gr.bribenor.com.clickdelivery.tracker.UserLoginStatsEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import org.greenrobot.eventbus.EventBus
import theme.ThemeHelper

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment<LoginBinding, LoginView, LoginInteractorImpl, LoginPresenterImpl>(), LoginView {

    /**
     * Receiver of navigation events, set in onAttach and cleared in onDetach; the safe calls drop
     * any event raised while the fragment is detached.
     */
    private var callbacks : Callbacks? = null

    // region Overrides
    override fun getScreenType(): String {
        return "login"
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = LoginBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is tried first, and a parent fragment that implements Callbacks replaces
        // it, so a fragment host wins when both qualify.
        callbacks = context as? Callbacks
        if (parentFragment is Callbacks) callbacks = parentFragment as? Callbacks
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onLoginError(loginType: AuthProvider) {
        dismissLoading()

        // Both fields are marked, but the email field is passed applyStateChangeOnly = true while
        // the password field gets the default showError call.
        binding?.emailTextInputLayout?.showError(applyStateChangeOnly = true)
        binding?.passwordTextInputLayout?.showError()

        // The tracking event carries the localized failure message and the provider used for this
        // attempt.
        EventBus.getDefault().post(LoginErrorEvent(getString(StringResources.error_login_failure), loginType))
    }

    override fun onLoginSuccess(userStatistics: DomainUserStatistics, loginType: AuthProvider) {
        // The provider is sent as its toString() text, and only then is the host told that the
        // user logged in.
        EventBus.getDefault().post(UserLoginStatsEvent(userStatistics, loginType.toString()))
        callbacks?.onLoginFragmentUserLoggedIn()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        enableResize()

        initLayout()
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding?.loginButton?.setEnabled(isEnabled)
    }

    override fun showComplianceDialog() {
        val title = getString(StringResources.home_log_in_compliance_info_title)
        val description = getString(StringResources.home_log_in_compliance_info_description)
        showInfoDialog(title, description)
    }

    override fun showEmailError() {
        // Clearing first leaves only the email field in error, even if the password field was
        // flagged before.
        clearErrors()
        binding?.emailTextInputLayout?.showError()
    }

    override fun showPasswordError() {
        // Same as showEmailError: earlier errors are cleared so only the password field is
        // flagged.
        clearErrors()
        binding?.passwordTextInputLayout?.showError()
    }
    // endregion

    // region Private methods
    private fun checkUserInput() {
        // Runs on every edit, so errors from a failed attempt vanish as soon as the user changes
        // either field.
        clearErrors()
        binding?.let { safeBinding ->
            presenter?.checkUserInput(
                email = safeBinding.emailTextInputLayout.getText(),
                password = safeBinding.passwordTextInputLayout.getText()
            )
        }
    }

    private fun clearErrors() {
        binding?.let { safeBinding ->
            safeBinding.emailTextInputLayout.clearError()
            safeBinding.passwordTextInputLayout.clearError()
        }
    }

    private fun handleLoginComplianceText() {
        // Without an attached context the compliance text is left unstyled and no link handler is
        // set.
        val context = context ?: return
        val text = AppUtils.getText(context, StringResources.account_compliance_text)
        val spannableText: Spannable = SpannableString(text)
        // The secondary text colour covers the whole string, from index 0 to its length.
        spannableText.setSpan(
            ForegroundColorSpan(
                with(ThemeHelper) { context.getThemeColor(ColorResources.colorTextSecondary) }
            ),
            0, spannableText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding?.complianceTextView?.let { safeTextView ->
            safeTextView.setText(spannableText)
            safeTextView.highlightColor = with(ThemeHelper) {
                context.getThemeColor(ColorResources.colorSecondaryBackground)
            }
            // The LinkMovementMethod set here is replaced by the next assignment, so link taps end
            // up in onLinkClick.
            safeTextView.setMovementMethod(LinkMovementMethod.getInstance())
            safeTextView.movementMethod = object : LinkClickMovementMethod() {
                override fun onLinkClick(url: String?) {
                    // The tapped link's URL goes to the presenter, which acts only on the
                    // "information" link.
                    presenter?.onComplianceLinkClicked(url)
                }
            }
        }
    }

    private fun initLayout() {
        // An unattached fragment skips closing the keyboard, the compliance text and all
        // listeners.
        if (context == null)
            return

        binding?.root?.let { root ->
            AppUtils.closeKeyboard(root)
        }

        handleLoginComplianceText()
        initListeners()
    }

    private fun initListeners() {
        binding?.passwordTextInputLayout?.apply {
            // The keyboard action on the password field submits exactly like the login button.
            setOnImeActionListener { requestLogin() }
            getEditTextView().addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    checkUserInput()
                }
            })
        }

        binding?.emailTextInputLayout?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkUserInput()
            }
        })

        binding?.loginButton?.setOnClickListener {
            requestLogin()
        }

        binding?.forgotPasswordTextView?.singleClick {
            // The typed email, or an empty string when the binding is gone, is handed to the
            // forgot-password flow.
            val email = binding?.emailTextInputLayout?.getText() ?: ""
            callbacks?.onLoginFragmentForgotPasswordClicked(email)
        }

        binding?.headerLottie?.apply {
            setOnClickListener {
                // Each tap on the header replays its animation.
                playAnimation()
            }
        }

        binding?.toolbar?.listener = (object : CustomSimpleToolbar.ToolbarListener {
            override fun onSubtitleClicked() {}

            override fun onToolbarBackPressed() {
                // The keyboard is closed before the host is told to go back.
                AppUtils.closeKeyboard(view)
                callbacks?.onLoginFragmentBackPressed()
            }
        })
    }

    private fun requestLogin() {
        // No checks happen here; doLogin validates the texts, and nothing is sent when the binding
        // is null.
        binding?.run {
            presenter?.doLogin(
                email = emailTextInputLayout.getText(),
                password = passwordTextInputLayout.getText()
            )
        }
    }
    // endregion

    interface Callbacks {
        /**
         * Implemented by the hosting activity or parent fragment to handle leaving this screen.
         */
        fun onLoginFragmentBackPressed()
        fun onLoginFragmentForgotPasswordClicked(email: String)
        fun onLoginFragmentUserLoggedIn()
    }

    companion object {
        /**
         * Builds the fragment with no arguments.
         */
        fun newInstance(): LoginFragment = LoginFragment()
    }
}
