/*
 * Lets the user enter a student card number, or pre-fills it with a scanned code, and submits it
 * for verification. onAttach picks the host to notify, and onViewCreated runs init, which
 * configures the view model before wiring the back button, input field and proceed button. Every
 * edit re-checks the length rule so the proceed button is enabled only for a valid number. Both
 * the button and the keyboard action call submitStudentPass, which shows loading while the view
 * model's request runs. handleUiState then either tells the host that verification succeeded or
 * shows the error in a snackbar.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.StudentPassManualInputBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import resource.Resource
import ui.component.SnackType

@AndroidEntryPoint
class StudentPassManualInputFragment : Hilt_StudentPassManualInputFragment<StudentPassManualInputBinding>() {

    companion object {
        private const val ARG_SCANNED_CARD_CODE = "arg_scanned_card_code"

        /**
         * The key is stored only when a code is given, so the check in init can treat the key's
         * presence as meaning the number came from a camera scan.
         */
        fun newInstance(scannedCardCode: String? = null) =
            StudentPassManualInputFragment().apply {
                arguments = Bundle().apply {
                    scannedCardCode?.let { putString(ARG_SCANNED_CARD_CODE, scannedCardCode) }
                }
            }
    }

    interface Callbacks {
        fun onStudentVerificationSuccess()
    }

    override fun getScreenType(): String = "user_student_card_verification"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) = StudentPassManualInputBinding.inflate(inflater,container, false)

    private val viewModel: StudentPassViewModel by viewModels()

    private var callbacks: Callbacks? = null
    private var disposable: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        callbacks = context as? Callbacks

        // If both the activity and the parent fragment implement Callbacks, the parent fragment
        // wins because it is assigned last.
        if (parentFragment is Callbacks) {
            callbacks = parentFragment as? Callbacks
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here cancels a submission that is still running, so its result can no longer
        // reach handleUiState after the fragment is destroyed.
        disposable?.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    /**
     * Success notifies the host and Error shows its message if there is one. Pending and any other
     * state leave the screen unchanged.
     */
    private fun handleUiState(state: Resource<Boolean>) {
        when (state) {
            is Resource.Success -> callbacks?.onStudentVerificationSuccess()
            is Resource.Error -> state.message?.let { showSnackBar(it, SnackType.ERROR, R.id.proceedButton, binding?.contentLayout) }
            else -> return
        }
    }

    private fun init() {
        // Init view model
        viewModel.init(
            fromCameraScan = arguments?.containsKey(ARG_SCANNED_CARD_CODE) == true,
            cardNumberLength = resources.getInteger(R.integer.student_card_number_length)
        )

        enableResize()

        setupBackButton()
        setupCardNumberInput()
        setupProceedButton()
    }

    private fun setupBackButton() = binding?.backButton?.apply {
        applyStatusBarTopMargin()
        singleClick { activity?.onBackPressed() }
    }

    private fun setupCardNumberInput() = binding?.cardNumberInputView?.apply {
        getEditTextView().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit re-checks the text, so the button tracks the current length as the
                // user types.
                updateProceedButton(s.toString())
            }
        })

        setOnImeActionListener { submitStudentPass() }

        // A scanned code is written into the field. Without one, the keyboard opens after a 150 ms
        // delay so the user can type straight away.
        arguments?.getString(ARG_SCANNED_CARD_CODE)
            ?.let { scannedCardCode -> this.setText(scannedCardCode) }
            ?: postDelayed({ showKeyboard(getEditTextView()) }, 150L)
    }

    private fun setupProceedButton() = binding?.proceedButton?.apply {
        setOnClickListener { submitStudentPass() }
    }

    private fun submitStudentPass() {
        val cardNumber = binding?.cardNumberInputView?.getText().toString()

        // The keyboard action is not blocked by the button's enabled state, so the length is
        // checked again here and invalid input is ignored.
        if (!viewModel.isValidCardNumber(cardNumber)) return

        // Loading appears on subscribe and is dismissed after either outcome. Stream errors are
        // only logged, and only a successful emission reaches handleUiState.
        disposable = viewModel.onCardNumberSubmitted(cardNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doAfterTerminate { dismissLoading() }
            .subscribeBy(
                onError = Logger::logError,
                onSuccess = { uiState -> handleUiState(uiState.data) }
            )
    }

    private fun updateProceedButton(cardNumber: String) = binding?.proceedButton?.apply {
        // If the configured length is 8, "1234567" leaves the button disabled and "12345678"
        // enables it.
        isEnabled = viewModel.isValidCardNumber(cardNumber)
    }
}
