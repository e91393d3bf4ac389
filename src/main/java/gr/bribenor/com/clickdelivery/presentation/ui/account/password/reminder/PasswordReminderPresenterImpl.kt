/*
 * Requests a password reminder for the given email and shows a loader while it runs. The result is
 * observed on the main thread, and the subscription joins compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

class PasswordReminderPresenterImpl(
    interactor: PasswordReminderInteractorImpl
) : BasePresenterImpl<PasswordReminderView, PasswordReminderInteractor>(interactor),
    PasswordReminderPresenter {

    override fun onContinueClicked(email: String) {
        interactor
            .remindPassword(email)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view?.showLoading()
            }
            .doAfterTerminate {
                view?.dismissLoading()
            }
            .subscribeBy(
                onError = { error ->
                    Logger.logError(error, "Could not reset password for: $email")
                    view?.showErrorMessage(null, error)
                },
                onSuccess = { model ->
                    model.data?.let { data ->
                        if (data) {
                            // Only data equal to true counts as success. Null data skips both
                            // branches, so the view only hides its loader.
                            view?.postSuccessEvent()
                        } else {
                            // This passes a response code and no throwable, the reverse of
                            // onError, which passes a throwable and no code.
                            view?.showErrorMessage(model.code, null)
                        }
                    }
                }
            ).addTo(compositeDisposable)
    }
}
