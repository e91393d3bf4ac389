/*
 * A registration screen built in a model-view-presenter style. The fragment collects first name,
 * last name, email and password, and implements RegisterView so the presenter can toggle the
 * submit button, mark fields with errors and report how registration ended. onViewCreated sets up
 * the toolbar, then calls presenter.init. The text watchers and click handlers are wired in the
 * RegisterView method init, not in onViewCreated. Every edit sends all four values to
 * presenter.checkUserInput. The button or the password field's IME action sends them to
 * presenter.doRegister. The outcome is posted on EventBus, and on success it is also forwarded to
 * the host through Callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register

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
import app.ui.binding.RegisterFragmentBinding
import domain.user.DomainUserStatistics
import org.greenrobot.eventbus.EventBus
import theme.ThemeHelper
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.helper.LinkClickMovementMethod
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.tracker.EmptyEventOne
import gr.bribenor.com.clickdelivery.tracker.EmptyEventTwo
import gr.bribenor.com.clickdelivery.tracker.UserStatisticsEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils

class RegisterFragment : Hilt_RegisterFragment<RegisterFragmentBinding, RegisterView, RegisterInteractorImpl, RegisterPresenterImpl>(),
    RegisterView {

    /**
     * Host listener resolved in onAttach and cleared in onDetach.
     */
    private var callbacks: Callbacks? = null

    companion object {
        fun newInstance() = RegisterFragment()
    }

    override fun getScreenType() = "register"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RegisterFragmentBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is taken first, and a parent fragment that also implements Callbacks
        // replaces it. When the fragment is nested inside a fragment that implements Callbacks,
        // that fragment receives the notifications instead of the activity.
        callbacks = if (context is Callbacks) context else null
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
        // Dropping the reference stops a detached fragment from notifying its former host.
        callbacks = null
    }

    /**
     * Each call adds another watcher to every field, so every later edit would trigger one more
     * validation per call.
     */
    override fun init(passwordStrengthMessage: String) {
        handleRegisterComplianceText()
        binding?.apply {
            emailTextInputLayout.getEditTextView().addTextChangedListener(object :
                TextWatcher {
                // The email and password watchers clear stale error marks before revalidating. The
                // name watchers only revalidate.
                override fun afterTextChanged(s: Editable) {
                    removeErrors()
                    checkUserInput()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })

            // This is the default hint under the password field. setPassStrengthErrorText can
            // replace it with an error message, and removeErrors restores only its color, not this
            // text.
            passwordStrengthTextView.text = passwordStrengthMessage

            passwordTextInputLayout.apply {
                // Pressing the keyboard action on the password field submits in the same way as
                // the register button.
                setOnImeActionListener {
                    performRegister()
                }
                getEditTextView().addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        removeErrors()
                        checkUserInput()
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                })
            }

            firstNameTextInputLayout.getEditTextView().addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    checkUserInput()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })

            lastNameTextInputLayout.getEditTextView().addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    checkUserInput()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })

            registerButton.setOnClickListener {
                performRegister()
            }

            headerLottie.setOnClickListener {
                headerLottie.playAnimation()
            }

            // Runs once before any typing, so the button state already matches empty or prefilled
            // fields when the screen appears.
            checkUserInput()
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding?.registerButton?.isEnabled = enabled
    }

    override fun showFirstNameError() {
        binding?.firstNameTextInputLayout?.showError()
    }

    override fun showLastNameError() {
        binding?.lastNameTextInputLayout?.showError()
    }

    override fun showEmailError() {
        binding?.emailTextInputLayout?.showError()
    }

    override fun showPasswordError() {
        binding?.passwordTextInputLayout?.showError()
    }

    override fun showComplianceDialog() {
        val title = getString(StringResources.home_log_in_compliance_info_title)
        val description = getString(StringResources.home_log_in_compliance_info_description)
        showInfoDialog(title, description)
    }

    override fun onRegistrationStarted() {
        EventBus.getDefault().post(EmptyEventTwo())
    }

    override fun onRegisterError(email: String, errorMessage: String) {
        // The error message is shown in the password strength line and the password field is
        // marked. This holds even when the error is not about the password.
        setPassStrengthErrorText(errorMessage)
        binding?.passwordTextInputLayout?.showError()
        EventBus.getDefault().post(EmptyEventOne())
    }

    override fun onRegisterSuccess(userStatistics: DomainUserStatistics) {
        // The statistics event is posted before the host is told, so event subscribers see it
        // before any navigation the host may start.
        EventBus.getDefault().post(UserStatisticsEvent(userStatistics))
        callbacks?.onRegisterFragmentUserRegistered()
    }

    private fun handleRegisterComplianceText() {
        // If the fragment has no context, the compliance text is never set.
        context?.also { context ->
            val text = AppUtils.getText(context, StringResources.account_compliance_text)
            // The span runs from 0 to length and colors the whole text in the secondary color.
            // Because it is exclusive at both ends, characters inserted at the edges would not be
            // covered.
            val spannedText = SpannableString(text).apply {
                setSpan(
                    ForegroundColorSpan(
                        ThemeHelper.getThemeColor(
                            context,
                            ColorResources.colorTextSecondary
                        )
                    ),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding?.complianceTextView?.apply {
                setText(spannedText)
                highlightColor = ThemeHelper.getThemeColor(
                    context,
                    ColorResources.colorSecondaryBackground
                )
                movementMethod = LinkMovementMethod.getInstance()
                // This is the movement method that stays in effect. Link taps go to the presenter
                // with the tapped URL, which is nullable.
                movementMethod = object : LinkClickMovementMethod() {
                    override fun onLinkClick(url: String?) {
                        presenter?.onComplianceLinkClicked(url)
                    }
                }
            }
        }
    }

    private fun initLayout() {
        enableResize()

        binding?.toolbar?.apply {
            setToolBarTitle(StringResources.register)

            listener = object : CustomSimpleToolbar.ToolbarListener {
                override fun onToolbarBackPressed() {
                    // The keyboard is closed before the host is told, so it does not stay open
                    // over whatever the host shows next.
                    AppUtils.closeKeyboard(view)
                    callbacks?.onRegisterFragmentBackPressed()
                }

                override fun onSubtitleClicked() = Unit
            }

            // The toolbar gets the scroll view together with the header layout. If the scroll view
            // is missing, this step is skipped.
            binding?.scrollView?.also {
                setScrollView(it, binding?.headerConstraintLayout)
            }
        }
    }

    /**
     * Whenever any one field changes, the presenter receives the current text of all four fields.
     */
    private fun checkUserInput() {
        binding?.also {
            presenter?.checkUserInput(
                it.firstNameTextInputLayout.getText(),
                it.lastNameTextInputLayout.getText(),
                it.emailTextInputLayout.getText(),
                it.passwordTextInputLayout.getText()
            )
        }
    }

    private fun performRegister() {
        // Error marks from an earlier attempt are cleared before the new submission, so only
        // errors reported for this attempt remain visible.
        removeErrors()
        binding?.also {
            presenter?.doRegister(
                it.firstNameTextInputLayout.getText(),
                it.lastNameTextInputLayout.getText(),
                it.emailTextInputLayout.getText(),
                it.passwordTextInputLayout.getText()
            )
        }
    }

    private fun removeErrors() {
        // Without a context, the method returns before clearing anything, because the reset color
        // is read from the theme.
        val context = context ?: return
        binding?.apply {
            firstNameTextInputLayout.clearError()
            lastNameTextInputLayout.clearError()
            emailTextInputLayout.clearError()
            passwordTextInputLayout.clearError()
            // Undoes the red color that setPassStrengthErrorText applies.
            passwordStrengthTextView.setTextColor(
                ThemeHelper.getThemeColor(context, ColorResources.colorTextSecondary)
            )
        }
    }

    private fun setPassStrengthErrorText(passwordStrengthText: String) {
        binding?.passwordStrengthTextView?.apply {
            text = passwordStrengthText
            // The text is replaced even when there is no context, but it turns red only when a
            // context is available.
            context?.also { context ->
                setTextColor(ThemeHelper.getThemeColor(context, ColorResources.colorTextRed))
            }
        }
    }

    /**
     * The host implements this, either the activity or the parent fragment, to handle back
     * navigation and completed registration.
     */
    interface Callbacks {
        fun onRegisterFragmentBackPressed()
        fun onRegisterFragmentUserRegistered()
    }
}
