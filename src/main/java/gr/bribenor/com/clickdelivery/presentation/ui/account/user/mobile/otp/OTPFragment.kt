/*
 * Runs the screen where the user types the code sent by SMS. Once the view exists, it hands the
 * event origin from its arguments to the presenter and asks it to send a code. It then reacts to
 * the presenter through the OTPView methods. Each edit clears any inline error and passes the text
 * to checkUserInput, and the presenter turns the send button on or off through enableOTPSubmit.
 * Results and navigation go out through Callbacks. Whether an inline error is showing is never
 * stored: it is read from the visibility of the error text view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.ui.binding.FragmentOtpBinding
import domain.combo.ViewText
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.views.CustomVerificationCodeEditText
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.focusAndShowKeyboard
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText

class OTPFragment :
    Hilt_OTPFragment<FragmentOtpBinding, OTPView, OTPInteractorImpl, OtpPresenterImpl>(),
    OTPView {

    private var callbacks: Callbacks? = null

    override fun getScreenType(): String =
        "sms_verification"

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOtpBinding {
        return FragmentOtpBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is used first, but a parent fragment that implements Callbacks
        // replaces it, so the parent wins when both qualify.
        callbacks = context as? Callbacks
        if (parentFragment is Callbacks) callbacks = parentFragment as? Callbacks
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that listeners firing after detach call nothing instead of a stale host.
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
        presenter?.let {
            // A missing argument becomes an empty origin, the same default used on verify success
            // and retry.
            it.init(arguments?.getString(EVENT_ORIGIN) ?: "")
            it.triggerOTP()
        }
    }

    override fun onInit(cellphone: String) {
        binding?.smsVerificationDescriptionTextView?.text = getString(StringResources.sms_code_description, cellphone)
        // Submit stays off until the presenter reports valid input through enableOTPSubmit.
        enableOTPSubmit(false)
    }

    override fun onOTPVerifySuccess() {
        val eventOrigin = arguments?.getString(EVENT_ORIGIN) ?: ""
        callbacks?.onOTPUserVerified(eventOrigin)
    }

    override fun onOTPVerifyError(errorMessage: ViewText, isInline: Boolean) {
        // With no context the error is dropped. Otherwise isInline picks between the text under
        // the field and a bottom-sheet dialog.
        context?.getStringText(errorMessage)?.let { message ->
            if (isInline) {
                setError(message)
            } else {
                showErrorDialog(
                    message = message,
                    tag = BOTTOM_SHEET_TAG_AUTHENTICATION_ERROR
                )
            }
        }
    }

    override fun onTriggerOTPSuccess() {
        binding?.smsVerificationCodeEditText?.focusAndShowKeyboard()
    }

    override fun onTriggerOTPError(errorMessage: ViewText) {
        context?.let { context ->
            showErrorDialog(
                message = context.getStringText(errorMessage),
                tag = BOTTOM_SHEET_TAG_SMS_CONFIRM_ERROR
            )
        }
    }

    override fun enableOTPSubmit(enabled: Boolean) {
        binding?.smsVerificationSendButton?.isEnabled = enabled
    }

    private fun initLayout() {
        binding?.apply {
            setupOTPTextField(smsVerificationCodeEditText)
            smsVerificationSendButton.setOnClickListener { submitCode() }
            smsVerificationResendTextView.setOnClickListener {
                val eventOrigin = arguments?.getString(EVENT_ORIGIN) ?: ""
                callbacks?.onOTPRetry(eventOrigin)
            }
            toolbarCloseImageView.setOnClickListener {
                // The keyboard is closed and the host notified only while an activity is attached;
                // otherwise the click does nothing.
                activity?.let { activity ->
                    AppUtils.closeKeyboard(activity)
                    callbacks?.onOTPBackPressed()
                }
            }
        }
    }

    private fun setupOTPTextField(editText: CustomVerificationCodeEditText) {
        editText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) = Unit
                override fun afterTextChanged(editable: Editable?) {
                    // The error is cleared before validation, so every edit hides a shown error,
                    // including the clear done by the key and focus listeners below.
                    clearErrors()
                    presenter?.checkUserInput(editable?.toString())
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) = Unit
            })
            // Any editor action submits, but only IME_ACTION_DONE is reported as consumed.
            setOnEditorActionListener { _, id, _ ->
                submitCode()
                id == EditorInfo.IME_ACTION_DONE
            }
            // While an error shows, delete wipes the whole code instead of one character and
            // consumes the key. For example, a wrong code "1234" becomes empty with one press.
            setOnKeyListener { _, keyCode, _ ->
                if (isError() && keyCode == KeyEvent.KEYCODE_DEL) {
                    text?.clear()
                    true
                } else {
                    false
                }
            }
            // Focusing the field while an error shows also wipes it, so a fresh code is typed.
            setOnFocusChangeListener { _, hasFocus ->
                if (isError() && hasFocus) text?.clear()
            }
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    private fun submitCode() {
        // Sends the raw field text; checking length and format is left to the presenter.
        presenter?.verifyOTP(binding?.smsVerificationCodeEditText?.text.toString())
    }

    private fun clearErrors() {
        binding?.apply {
            smsVerificationCodeEditText.clearError()
            smsVerificationErrorTextView.visibility = View.GONE
            smsVerificationErrorTextView.text = ""
        }
    }

    private fun setError(errorMessage: String) {
        binding?.apply {
            smsVerificationCodeEditText.setError()
            smsVerificationErrorTextView.visibility = View.VISIBLE
            smsVerificationErrorTextView.text = errorMessage
        }
    }

    /**
     * True only while setError's message is visible; clearErrors sets it back to GONE.
     */
    private fun isError(): Boolean {
        return binding?.smsVerificationErrorTextView?.visibility == View.VISIBLE
    }

    /**
     * Implemented by the host activity or parent fragment. The two origin-taking methods receive
     * the value passed to newInstance.
     */
    interface Callbacks {
        fun onOTPUserVerified(eventOrigin: String)
        fun onOTPRetry(eventOrigin: String)
        fun onOTPBackPressed()
    }

    companion object {
        /**
         * Because this is written inside the companion object, javaClass is the companion's class,
         * so the name ends in "$Companion".
         */
        val TAG: String = javaClass.name
        private const val EVENT_ORIGIN = "eventOrigin"
        private const val BOTTOM_SHEET_TAG_AUTHENTICATION_ERROR = "authentication_error_dialog"
        private const val BOTTOM_SHEET_TAG_SMS_CONFIRM_ERROR = "sms_confirm_error_dialog"

        /**
         * The origin is kept in arguments so that it survives recreation of the fragment.
         */
        fun newInstance(eventOrigin: String) = OTPFragment().apply {
            arguments = Bundle().apply {
                putString(EVENT_ORIGIN, eventOrigin)
            }
        }
    }
}
