/*
 * Passes a password-reminder request for the given email straight to the authentication use case
 * and returns its Single of a Boolean Resource unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder

import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import io.reactivex.rxjava3.core.Single
import resource.Resource

class PasswordReminderInteractorImpl(private val authenticationUseCase: AuthenticationUseCase) :
    PasswordReminderInteractor {

    override fun remindPassword(email: String): Single<Resource<Boolean>> {
        return authenticationUseCase.remindPassword(email)
    }
}
