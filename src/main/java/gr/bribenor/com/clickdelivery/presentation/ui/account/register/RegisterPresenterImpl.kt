/*
 * Drives the registration form. checkUserInput enables submit once all four fields hold non-blank
 * text. doRegister validates them again, showing an error for each bad field, before registering
 * off the main thread. Success hands the view the user's statistics; failure hands it the email
 * and a message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.utils.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import domain.user.DomainUserStatistics

class RegisterPresenterImpl(interactor: RegisterInteractorImpl) :
    BasePresenterImpl<RegisterView, RegisterInteractor>(interactor), RegisterPresenter {

    companion object {
        private const val LINK_INFO = "information"
    }

    override fun checkUserInput(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?
    ) = view?.setSubmitEnabled(canRegister(firstName, lastName, email, password)) ?: Unit

    override fun doRegister(firstName: String?, lastName: String?, email: String?, password: String?) {
        // Nothing starts when validation fails; by then the view has been told about every bad
        // field.
        if (!areUserInputsValid(firstName, lastName, email, password)) {
            return
        }

        view?.onRegistrationStarted()
        // A thrown error reports an empty message. Loading is shown on subscribe and dismissed
        // after either outcome.
        interactor.register(firstName, lastName, email, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { error ->
                    Logger.log(error)
                    view?.onRegisterError(email ?: "", "")
                },
                onSuccess = { resource ->
                    val data = resource.data
                    when {
                        // Non-null data is taken as DomainUserStatistics; null data reports the
                        // Resource message, or empty text.
                        data != null -> view?.onRegisterSuccess(data as DomainUserStatistics)
                        else -> view?.onRegisterError(email ?: "", resource.message ?: "")
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun init() = view?.init(interactor.getProvisioning()?.messages?.passwordStrengthMessage ?: "") ?: Unit

    override fun onComplianceLinkClicked(linkId: String?) {
        // Only the "information" link opens the dialog; any other id, or null, is ignored.
        if (LINK_INFO == linkId) {
            view?.showComplianceDialog()
        }
    }

    private fun areUserInputsValid(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?
    ) : Boolean {
        // Each check runs even after one fails, so all bad fields are flagged together. For
        // example, a blank first name and a blank password call both of their error methods and
        // return false.
        var isValid = true

        if (firstName?.trim().isNullOrEmpty()) {
            view?.showFirstNameError()
            isValid = false
        }

        if (lastName?.trim().isNullOrEmpty()) {
            view?.showLastNameError()
            isValid = false
        }

        // Stricter than canRegister: the trimmed email must also pass AppUtils.isValidEmail, so
        // submit can be enabled and registration still stop here.
        if (email.isNullOrBlank() || !AppUtils.isValidEmail(email.trim())) {
            view?.showEmailError()
            isValid = false
        }

        if (password?.trim().isNullOrEmpty()) {
            view?.showPasswordError()
            isValid = false
        }

        return isValid
    }

    private fun canRegister(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?
    ) = !firstName?.trim().isNullOrEmpty() &&
            !lastName?.trim().isNullOrEmpty() &&
            !email?.trim().isNullOrEmpty() &&
            !password?.trim().isNullOrEmpty()
}
