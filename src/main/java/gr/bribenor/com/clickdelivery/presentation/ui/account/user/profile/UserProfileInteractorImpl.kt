/*
 * Serves the profile screen from UserUseCase and AuthenticationUseCase. getUser passes the fetched
 * Resource through and, on success, also stores the user as the cached current user, which
 * getCashedUser then returns. updateUser maps the use case's outcome to the screen's three-way
 * UpdateResult, and logoutLocal hands off to authentication.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile

import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.user.UserUseCase.UserUpdateResult
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.profile.UserProfileInteractor.UpdateResult
import com.bribenor.domain.usecase.user.UserUseCase
import domain.user.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import resource.Resource

class UserProfileInteractorImpl(
    private val authenticationUseCase: AuthenticationUseCase,
    private val userUseCase: UserUseCase
) : UserProfileInteractor {

    override fun getCashedUser(): User? {
        return userUseCase.getCurrentUserCached()
    }

    override fun getUser(): Single<out Resource<out User>> {
        return userUseCase.getUser()
            .map<Resource<out User>> {
                // The data is read before the type check, so a Resource of any kind is inspected.
                // Only a Success with a non-null user updates the cache, and every Resource,
                // failures included, is emitted unchanged.
                val data = it.data as User?
                if (it is Resource.Success<*> && data != null) {
                    userUseCase.setCurrentUser(data)
                }
                // The cast only narrows the declared type; the same Resource object is emitted.
                @Suppress("UNCHECKED_CAST")
                (it as Resource<out User>)
            }
    }

    override fun updateUser(firstName: String, lastName: String, cellphone: String): Single<UpdateResult> {
        return userUseCase.updateUser(firstName, lastName, cellphone)
            .map(UpdateResultMapper())
    }

    override fun logoutLocal() {
        authenticationUseCase.logoutLocal()
    }

    private class UpdateResultMapper: Function<UserUpdateResult, UpdateResult> {
        override fun apply(result: UserUpdateResult): UpdateResult {
            // A pending verification maps to Cancelled, not Failure. The when has no else branch,
            // so a new UserUpdateResult case will not compile until it is mapped here.
            return when(result) {
                UserUpdateResult.Verified -> UpdateResult.Success
                UserUpdateResult.NeedsVerification -> UpdateResult.Cancelled
                is UserUpdateResult.Error -> UpdateResult.Failure
            }
        }

    }

}
