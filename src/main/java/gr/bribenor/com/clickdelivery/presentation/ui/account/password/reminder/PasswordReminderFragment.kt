/*
 * Lets the user type an email and ask for a password reminder, then reports the outcome to the
 * host that holds the fragment. An email passed in the arguments fills the field in advance. When
 * the view is created, init wires the toolbar, the continue button, the keyboard action and a text
 * watcher, and places an animated image above the continue button. The continue button and the
 * keyboard action both go through submitEmail, which trims the input and then either marks the
 * field with an error or passes the email to the presenter. The presenter answers through
 * postSuccessEvent or showErrorMessage.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PasswordReminderBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.extensions.getScreenSize

class PasswordReminderFragment :
    Hilt_PasswordReminderFragment<PasswordReminderBinding, PasswordReminderView, PasswordReminderInteractorImpl, PasswordReminderPresenterImpl>(),
    PasswordReminderView {

    /**
     * Holds the host context only between onAttach and onDetach, so any event that arrives after
     * detaching is dropped.
     */
    private var callbacks: PasswordReminderListener? = null

    interface PasswordReminderListener {
        fun onPasswordReminderSuccess()

        fun onPasswordReminderBackPressed()
    }

    companion object {
        const val TAG_FRAGMENT = "tag_password_reminder_fragment"

        private const val ARG_EMAIL = "arg_email"

        private const val INVALID_EMAIL = "invalid_email"

        private const val TAG_PASSWORD_REMINDER_ERROR = "password_reminder_error_drawer"

        /**
         * The email is stored even when it is null; getString then returns null and parseBundle
         * skips filling the field.
         */
        fun newInstance(email: String? = null) = PasswordReminderFragment().apply {
            val args = Bundle()
            args.putString(ARG_EMAIL, email)
            arguments = args
        }
    }

    // region Life cycle

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PasswordReminderBinding {
        return PasswordReminderBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement PasswordReminderListener, callbacks stays null and
        // success and back events are silently ignored.
        callbacks = context as? PasswordReminderListener
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    // endregion

    // region Init

    private fun init() {
        enableResize()
        // This runs before setupListeners, so the text watcher is not attached yet when the field
        // is filled, and the button state has to be set explicitly in parseBundle.
        parseBundle()
        setupListeners()
        setupAnimatedAsset()
    }

    private fun parseBundle() {
        arguments?.getString(ARG_EMAIL)?.let { email ->
            // set the email text into edit text view
            binding?.reminderEditTextEmail?.setText(email)
            // A filled-in email enables the button when it is not empty; without an email
            // argument, the button keeps the state set in its layout.
            setContinueButtonEnabled(email.isNotEmpty())
        }
    }

    private fun setContinueButtonEnabled(enabled: Boolean) {
        binding?.reminderButtonContinue?.setEnabled(enabled)
    }

    private fun setupAnimatedAsset() {
        if (resources.getBoolean(R.bool.is_tablet)) {
            // On tablets the asset is hidden
            binding?.animatedAsset?.visibility = View.GONE
            return
        }
        // If layout has already happened, the image is placed at once; otherwise placement waits
        // for the next layout pass, when the continue button has a measured height.
        binding?.animatedAsset?.let { animatedAsset ->
            if (animatedAsset.isLaidOut && !animatedAsset.isLayoutRequested) {
                val screenHeight = context?.let { it.getScreenSize().y } ?: 0
                val imageHeight =
                    resources.getDimensionPixelSize(R.dimen.recover_password_animation_height)
                val buttonHeight = binding?.reminderButtonContinue?.measuredHeight ?: 0
                if (buttonHeight != 0 && screenHeight != 0) {
                    // The image sits an image height and a button height above the bottom of the
                    // screen. For example, a 1920 px screen, a 400 px image and a 150 px button
                    // give y = 1370.
                    val yPos = (screenHeight - imageHeight - buttonHeight).toFloat()
                    animatedAsset.y = yPos
                } else {
                    // The image is hidden when either height is unknown and reads as 0, for
                    // example when there is no context or the button has not been measured.
                    animatedAsset.visibility = View.GONE
                }
            } else {
                animatedAsset.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the image is positioned only once
                        // and not on every later layout change.
                        view?.removeOnLayoutChangeListener(this)
                        val screenHeight =
                            context?.let { it.getScreenSize().y } ?: 0
                        val imageHeight =
                            resources.getDimensionPixelSize(R.dimen.recover_password_animation_height)
                        val buttonHeight = binding?.reminderButtonContinue?.measuredHeight ?: 0
                        if (buttonHeight != 0 && screenHeight != 0) {
                            val yPos = (screenHeight - imageHeight - buttonHeight).toFloat()
                            view?.y = yPos
                        } else {
                            view?.visibility = View.GONE
                        }
                    }
                })
            }
        }
    }

    private fun setupBackButtonListener() {
        binding?.reminderToolbar?.listener = (object : CustomSimpleToolbar.ToolbarListener {
            override fun onToolbarBackPressed() {
                callbacks?.onPasswordReminderBackPressed()
            }

            override fun onSubtitleClicked() {
                // Not implemented
            }
        })
    }

    private fun setupContinueButtonListener() {
        binding?.reminderButtonContinue?.setOnClickListener {
            submitEmail()
        }
    }

    private fun setupEmailActionEditListener() {
        // The keyboard's action key submits the same way the continue button does.
        binding?.reminderEditTextEmail?.setOnImeActionListener {
            submitEmail()
        }
    }

    private fun setupEmailTextWatcherListener() {
        binding?.reminderEditTextEmail?.getEditTextView()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Text that is blank, such as only spaces, keeps the button disabled.
                    setContinueButtonEnabled(it.toString().isNotBlank())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun setupListeners() {
        setupBackButtonListener()
        setupContinueButtonListener()
        setupEmailActionEditListener()
        setupEmailTextWatcherListener()
    }

    // endregion

    // region Actions

    private fun submitEmail() {
        // The keyboard is hidden and the old error is cleared before validating, so a valid submit
        // does not leave an earlier error on screen.
        hideKeyboard()
        binding?.reminderEditTextEmail?.let { editText ->
            editText.clearError()
            val email = editText.getText().trim().toString()
            if (email.isBlank()) {
                editText.showError()
            } else {
                presenter?.onContinueClicked(email)
            }
        }
    }

    // endregion

    // region Analytics

    override fun getScreenType(): String {
        return "forgot_password"
    }

    // endregion

    override fun postSuccessEvent() {
        callbacks?.onPasswordReminderSuccess()
    }

    override fun showErrorMessage(errorMessage: String?, throwable: Throwable?) {
        showErrorDialog(
            R.string.failure,
            when (errorMessage) {
                // Only the INVALID_EMAIL code gets its own message; null and every other value,
                // along with the throwable, fall through to the generic error text.
                INVALID_EMAIL -> R.string.password_reminder_invalid_email
                else -> R.string.password_reminder_error
            },
            TAG_PASSWORD_REMINDER_ERROR
        )
    }
}
