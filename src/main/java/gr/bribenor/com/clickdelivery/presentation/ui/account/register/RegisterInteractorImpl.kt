/*
 * Registers a user and, when registration returns user data, loads that user's statistics as the
 * result; it also exposes the cached provisioning as is.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.register

import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single
import resource.Resource
import reminders.Provisioning
import domain.user.DomainUserStatistics

class RegisterInteractorImpl(
    private val authenticationUseCase: AuthenticationUseCase,
    private val userUseCase: UserUseCase,
    private val configurationUseCase: ConfigurationUseCase
) : RegisterInteractor {

    override fun getProvisioning(): Provisioning? =
        configurationUseCase.provisioningCached

    override fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ): Single<Resource<*>> {
        return authenticationUseCase.register(
                email,
                email,
                password,
                password,
                email,
                firstName,
                lastName
            )
            // Fetch the user's statistics only when registration returned user data
            .flatMap { userResource ->
                if (userResource.data != null) {
                    // The statistics Resource becomes the final result; the registration data
                    // itself is not passed on.
                    userUseCase.getUserStatistics()
                } else {
                    // Registration without data turns into an error Resource that keeps its code
                    // and message, so both branches emit the same shape.
                    Single.just(Resource.Error<DomainUserStatistics?>(userResource.code, userResource.message))
                }
            }
            // Drop any local session state on failure
            .doOnError {
                // Fires only on an error signal from either call; an error Resource passes through
                // without the local logout.
                authenticationUseCase.logoutLocal()
            }
    }
}
