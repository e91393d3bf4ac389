/*
 * Validates and submits a student card number, maps the outcome to a UiState and posts a
 * verification result event on the EventBus. init must be called first, because the expected
 * length and the input source it stores drive both the validation and the event. The outcome
 * reaches the caller through the returned Single. Success or failure is also reported in a
 * PageResultEvent labelled "qrCode" or "input".
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.input

import com.bribenor.domain.usecase.user.UserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.tracker.PageResultEvent
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.Logger
import resource.Resource

@HiltViewModel
class StudentPassViewModel @Inject constructor(
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus
) : BaseViewModel() {
    data class UiState(val data: Resource<Boolean>)

    private var fromCameraScan = false
    /**
     * This stays 0 until init runs, and until then only an empty string passes isValidCardNumber.
     */
    private var cardNumberLength = 0

    private val _uiState = MutableStateFlow(UiState(Resource.Pending()))

    override val uiState: StateFlow<UiState> = _uiState

    /**
     * The source label comes from init, so a scanned submission reports "qrCode" and a typed one
     * reports "input".
     */
    private fun postStudentVerificationResultEvent(isSuccess: Boolean) {
        eventBus.post(
            PageResultEvent(
                "user_student_card_verification",
                if (fromCameraScan) "qrCode" else "input",
                isSuccess
            )
        )
    }

    fun init(fromCameraScan: Boolean, cardNumberLength: Int) {
        this.fromCameraScan = fromCameraScan
        this.cardNumberLength = cardNumberLength
    }

    /**
     * Only the length is checked, not the characters, so any 8 characters pass when the length is
     * 8.
     */
    fun isValidCardNumber(input: String): Boolean = input.length == cardNumberLength

    fun onCardNumberSubmitted(cardNumber: String): Single<UiState> =
        userUseCase.submitStudentPass(cardNumber)
            .doOnError { Logger.logErrorWithMessage(it, "Could not submit student pass") }
            .map { result ->
                (result.data as? Boolean)?.takeIf { it }?.let { isSuccess ->
                    postStudentVerificationResultEvent(true)
                    // Only data equal to true counts as success, and the event reports
                    // success = true.
                    return@map UiState(Resource.Success(isSuccess))

                }

                // Null or false data becomes an Error carrying the result's code and message.
                postStudentVerificationResultEvent(false)
                return@map UiState(Resource.Error(errorCode = result.code, message = result.message))
            }
}
