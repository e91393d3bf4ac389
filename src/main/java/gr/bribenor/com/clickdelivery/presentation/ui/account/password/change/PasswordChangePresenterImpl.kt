/*
 * Checks the old and new password fields, toggles the submit button, and sends the change through
 * the interactor. checkUserInput only enables or disables the button. checkAndSubmitChangePassword
 * first flags the first blank field and stops, or it subscribes to the request, observing results
 * on the main thread. Each outcome goes to the view and to a tracking event. The subscription
 * joins compositeDisposable, so disposing it stops a pending result from arriving, and every view
 * call is skipped while view is null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import resource.Resource
import logging.Logger

class PasswordChangePresenterImpl(
    interactor: PasswordChangeInteractorImpl
) : BasePresenterImpl<PasswordChangeView, PasswordChangeInteractor>(interactor), PasswordChangePresenter {
    override fun init() {
        // The hint is an empty string when no provisioning data is cached.
        view?.onInit(interactor.getPasswordStrengthMessage())
    }

    override fun checkUserInput(oldPassword: String?, newPassword: String?) {
        // Whitespace-only input counts as empty. This only toggles the button and never shows
        // field errors.
        view?.onSubmitEnabled(
            !oldPassword.isNullOrBlank() && !newPassword.isNullOrBlank()
        )
    }

    override fun checkAndSubmitChangePassword(
        oldPassword: String?,
        newPassword: String?
    ) {
        // Only the first blank field gets an error, checking the old password before the new one.
        when {
            oldPassword.isNullOrBlank() -> view?.onEmptyOldPasswordError()
            newPassword.isNullOrBlank() -> view?.onEmptyNewPasswordError()
            else -> {}
        }

        // Stops before any request. After this check the compiler also treats both values as
        // non-null Strings.
        if (oldPassword.isNullOrBlank() || newPassword.isNullOrBlank()) {
            return
        }

        interactor.changePassword(oldPassword, newPassword)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                interactor.postPasswordChangeSubmittedEvent()
                view?.showLoading()
            }
            .doAfterTerminate {
                // This runs after onSuccess or onError has finished, so the loader hides only
                // after the outcome is shown.
                view?.dismissLoading()
            }
            .subscribeBy(
                onSuccess = { resource ->
                    if (!(resource is Resource.Success<*> && resource.data == true)) {
                        // Any result other than a Success holding exactly true lands here, for
                        // example a Success with false or null data, or an Error. The view may get
                        // a null message, but tracking gets an empty string instead.
                        view?.onPasswordChangeError(resource.message)
                        interactor.postPasswordChangeFailedEvent(resource.message.orEmpty())
                        return@subscribeBy
                    }

                    view?.onPasswordChangeSuccess()
                    interactor.postPasswordChangeSucceededEvent()
                },

                onError = { error ->
                    Logger.e(error)
                    view?.onPasswordChangeError(error.message)
                    interactor.postPasswordChangeFailedEvent(error.message.orEmpty())
                }
            )
            .addTo(compositeDisposable)
    }
}
