/*
 * Logs in with email and password and, when that returns data, fetches the user statistics, so one
 * Single yields the statistics resource. A login resource without data becomes an Error resource
 * that keeps the login's code and message. Any error in the chain runs a local logout before it
 * reaches the subscriber.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login

import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import resource.Resource

class LoginInteractorImpl @Inject constructor(
    private val authenticationUseCase: AuthenticationUseCase,
    private val userUseCase: UserUseCase
) : LoginInteractor {

    override fun login(email: String, password: String): Single<Resource<*>> {
        return authenticationUseCase.login(email, password)
            .flatMap { loginResource ->
                return@flatMap if (loginResource.data != null) {
                    userUseCase.getUserStatistics()
                } else {
                    Single.just(Resource.Error<Any>(loginResource.code, loginResource.message))
                }
            }
            .doOnError {
                authenticationUseCase.logoutLocal()
            }
    }
}
