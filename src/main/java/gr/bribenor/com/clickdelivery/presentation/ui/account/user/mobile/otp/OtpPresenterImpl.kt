/*
 * Runs the SMS one-time-code screen. It asks the interactor to send a code and then to check the
 * code the user types, and it turns each result into a success or error callback on the view. init
 * must run before verifyOTP, because verifyOTP reads eventOrigin for its analytics events. Both
 * requests follow the same chain: results are observed on the main thread, loading shows on
 * subscribe and hides after the stream ends, and the subscription joins compositeDisposable. A
 * Resource.Success counts as success only when its data is true; anything else, or a stream error,
 * is shown as an error.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp

import domain.combo.ViewText
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import mapper3.toViewModel
import resource.Resource

class OtpPresenterImpl(interactor: OTPInteractorImpl) :
    BasePresenterImpl<OTPView, OTPInteractor>(interactor),
    OTPPresenter {

    companion object {
        private const val INVALID_CHALLENGE = "invalid_challenge"
    }
    /**
     * Uses the server message when it has text left after trimming, otherwise the generic SMS
     * error. For example, "  " trims to blank and falls back. The stream-error path passes no
     * resource, so it always gets the generic text.
     */
    private fun getOtpTriggerErrorMessage(resource: Resource<*>? = null): ViewText {
        return resource?.message?.trim()?.takeIf { it.isNotBlank() }?.toViewModel() ?: StringResources.sms_confirm_error.toViewModel()
    }

    /**
     * Only the code INVALID_CHALLENGE selects the invalid-code text. Any other code, including a
     * null resource, gives the generic confirm error.
     */
    private fun getOtpVerifyErrorMessage(resource: Resource<*>? = null): ViewText {
        return when (resource?.code) {
            INVALID_CHALLENGE -> {
                StringResources.user_confirm_invalid_code.toViewModel()
            }
            else -> {
                StringResources.user_confirm_error.toViewModel()
            }
        }
    }

    /**
     * On stream errors it is called without a resource, so the result there is false.
     */
    private fun isInvalidOTPErrorCode(resource: Resource<*>? = null): Boolean {
        return resource?.code == INVALID_CHALLENGE
    }

    /**
     * Set only in init. Reading it before init, as verifyOTP does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var eventOrigin: String

    override fun checkUserInput(userInput: String?) {
        // Submit is enabled only for a complete five-character code
        view?.enableOTPSubmit(userInput?.length == 5)
    }

    override fun init(eventOrigin: String) {
        // Falls back to an empty number when there is no current user or no cellphone.
        view?.onInit(interactor.currentUser?.cellphone.orEmpty())
        this.eventOrigin = eventOrigin
        interactor.postScreenLoadedEvent(eventOrigin)
    }

    override fun triggerOTP() {
        interactor
            .triggerOTP()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = {
                    view?.onTriggerOTPError(getOtpTriggerErrorMessage())
                },
                onSuccess = { otpTriggerResource ->
                    when (otpTriggerResource) {
                        is Resource.Success -> {
                            // A Success whose data is null or false is still treated as a failure.
                            if (otpTriggerResource.data == true) {
                                view?.onTriggerOTPSuccess()
                            } else {
                                view?.onTriggerOTPError(getOtpTriggerErrorMessage(otpTriggerResource))
                            }
                        }
                        else -> view?.onTriggerOTPError(getOtpTriggerErrorMessage(otpTriggerResource))
                    }
                },
            )
            .addTo(compositeDisposable)
    }

    override fun verifyOTP(otpCode: String) {
        // The submitted event is posted on every call, before the request starts and whatever its
        // outcome.
        interactor.postOnSmsVerificationSubmittedEvent(eventOrigin)
        interactor
            .verifyOTP(otpCode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = {
                    view?.onOTPVerifyError(getOtpVerifyErrorMessage(), isInvalidOTPErrorCode())
                    interactor.postOnSmsVerificationFailedEvent(eventOrigin)
                },
                onSuccess = { otpVerifyResource ->
                    when (otpVerifyResource) {
                        is Resource.Success -> {
                            // As with triggering, success needs data to be exactly true.
                            if (otpVerifyResource.data == true) {
                                view?.onOTPVerifySuccess()
                            } else {
                                // Each of the three failure paths reports the error and also posts
                                // the failed event.
                                view?.onOTPVerifyError(getOtpVerifyErrorMessage(otpVerifyResource), isInvalidOTPErrorCode(otpVerifyResource))
                                interactor.postOnSmsVerificationFailedEvent(eventOrigin)
                            }
                        }
                        else -> {
                            view?.onOTPVerifyError(getOtpVerifyErrorMessage(otpVerifyResource), isInvalidOTPErrorCode(otpVerifyResource))
                            interactor.postOnSmsVerificationFailedEvent(eventOrigin)
                        }
                    }
                },
            )
            .addTo(compositeDisposable)
    }
}
