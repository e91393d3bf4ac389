/*
 * Decides whether submit is enabled and validates a login request, then runs the interactor's
 * login on the io scheduler and reports the result on the main thread. canLogin only needs both
 * trimmed fields to be non-empty, but doLogin also checks the email format, so an enabled button
 * can still lead to an email error. Each subscription is added to compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login

import domain.user.AuthProvider
import domain.user.DomainUserStatistics
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.utils.AppUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class LoginPresenterImpl(interactor: LoginInteractorImpl
) : BasePresenterImpl<LoginView, LoginInteractor>(interactor), LoginPresenter {

    // region Overrides
    override fun checkUserInput(
        email: String?,
        password: String?
    ) {
        // Example: email "  " trims to "", so the button is disabled whatever the password is.
        view?.setSubmitEnabled(canLogin(email, password))
    }

    override fun doLogin(
        email: String?,
        password: String?
    ) {
        // The email is trimmed only for the format check; the untrimmed text is what goes to
        // login.
        if (email.isNullOrBlank() || !AppUtils.isValidEmail(email.trim())) {
            view?.showEmailError()
            return
        }

        // A password of only spaces counts as blank and is flagged, but a password with outer
        // spaces is sent unchanged.
        if (password.isNullOrBlank()) {
            view?.showPasswordError()
            return
        }

        interactor.login(
            email,
            password
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The loading indicator appears when the login starts, before any network work.
                view?.showLoading()
            }
            .subscribeBy(
                onError = {
                    view?.onLoginError(AuthProvider.NORMAL)
                },
                onSuccess = { userStatisticsResource ->
                    val userStatistics = userStatisticsResource.data as DomainUserStatistics?
                    if (userStatistics != null) {
                        view?.onLoginSuccess(
                            userStatistics,
                            AuthProvider.NORMAL
                        )
                    } else {
                        // An Error resource from the interactor has no data, so a rejected login
                        // ends here rather than in onError.
                        view?.onLoginError(AuthProvider.NORMAL)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun onComplianceLinkClicked(url: String?) {
        // Only the "information" link opens a dialog; every other URL, or null, is ignored.
        when (url) {
            LINK_INFO -> {
                view?.showComplianceDialog()
            }
        }
    }
    // endregion

    // region Private methods
    private fun canLogin(
        email: String?,
        password: String?
    ): Boolean =
        !email?.trim().isNullOrEmpty() && !password?.trim().isNullOrEmpty()
    // endregion

    companion object {
        // The URL that the compliance text link must carry to open the compliance dialog.
        private const val LINK_INFO = "information"
    }
}
