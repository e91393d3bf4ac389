/*
 * Runs the password-reset screen. init streams password strength warnings to the view.
 * onContinueClicked sends the token and new password, shows loading for the life of the request,
 * then maps the Boolean result to tracking events and view updates. Both subscriptions are added
 * to the base presenter's compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset

import logging.Logger
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class PasswordResetPresenterImpl @Inject constructor(
    interactor: PasswordResetInteractorImpl
) : BasePresenterImpl<PasswordResetView, PasswordResetInteractor>(interactor), PasswordResetPresenter {

    companion object {
        /**
         * The single error code whose message is shown to the user; other codes are only logged
         * and tracked.
         */
        private const val ERROR_PASSWORD_TOO_SHORT = "password_too_short"
    }

    override fun init() {
        observePasswordWarning()
    }

    private fun observePasswordWarning() {
        // Warnings are switched to the main thread before they reach the view. An error is logged
        // and ends the stream, so updates stop.
        interactor
            .passwordWarningFlowable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e -> Logger.logException(e, "Could not update password strength warning") },
                onNext = { warning -> view?.updatePasswordStrengthWarning(warning) }
            )
            .addTo(compositeDisposable)
    }



    override fun onContinueClicked(token: String, newPassword: String) {
        interactor
            .resetPassword(token, newPassword)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                interactor.postPasswordChangeSubmittedEvent()
                view?.showLoading()
            }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onSuccess = { resource ->
                    val success = resource.data as Boolean?

                    success?.let {
                        // Null data does nothing. False reports a failure only when both code and
                        // message are present.
                        if (it) {
                            interactor.postPasswordChangeSucceededEvent()

                            view?.postSuccessEvent()
                        } else {
                            val errorCode = resource.code
                            val errorMessage = resource.message

                            if (errorCode != null && errorMessage != null) {
                                Logger.logMessage("Could not reset password: code -> $errorCode, message -> $errorMessage")

                                interactor.postPasswordChangeFailedEvent(errorMessage)

                                // For example, code "password_too_short" shows its message, while
                                // any other code with a message is logged and tracked but nothing
                                // is shown.
                                if (errorCode == ERROR_PASSWORD_TOO_SHORT) view?.showErrorMessage(errorMessage)
                            }
                        }
                    }
                },
                onError = { e ->
                    Logger.logException(e, "Could not reset password")

                    view?.showErrorMessage(null)
                }
            )
            .addTo(compositeDisposable)
    }
}
