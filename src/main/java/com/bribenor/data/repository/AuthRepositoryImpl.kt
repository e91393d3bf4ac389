/*
 * Wraps an authentication service's RxJava calls so that each one returns a Resource for the
 * domain AuthRepository. Calls that produce a user go through handleResponse, which subscribes on
 * the IO scheduler and maps with LoginResponseMapper. logout, resetPassword and remindPassword use
 * their own singleton mappers, which turn an ErrorResponse into Success(true) or an Error.
 * changePassword, verifyOTP and triggerOTP hand off to the shared handleBaseResponse extension.
 * The only state kept is the injected service.
 */
package com.bribenor.data.repository

import com.bribenor.data.mapper.response.handleBaseResponse
import com.bribenor.domain.repository.AuthRepository
import api3.ErrorResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import mapping.toDomainModel
import api.request.ApiRegisterRequest
import api.request.ApiMagicLinkRequest
import resource.Resource
import domain.user.User
import app.api.ApiUserResponse
import app.network.api.AuthenticationService

class AuthRepositoryImpl(
    private val service: AuthenticationService
) : AuthRepository {

    /**
     * Email and password may be null and are passed to the service unchanged.
     */
    override fun login(email: String?, password: String?): Single<Resource<User>> {
        return service.login(email, password).handleResponse()
    }

    /**
     * subscribeOn applies to the subscription of the whole chain wherever it sits, so placing it
     * after map works the same as placing it before.
     */
    override fun logout(): Single<Resource<*>> {
        return service.logout()
            .map(LogoutResponseMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun resetPassword(token: String, newPassword: String): Single<Resource<*>> {
        return service.resetPassword(token, newPassword)
            .map(ResetPasswordResponseMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun changePassword(oldPassword: String, newPassword: String): Single<Resource<*>> {
        return service.changePassword(oldPassword, newPassword, newPassword)
            .handleBaseResponse()
    }

    override fun remindPassword(email: String): Single<Resource<Boolean>> {
        return service.sendResetPasswordEmail(email)
            .map(RemindPasswordResponseMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun register(
        email: String,
        emailRepeat: String,
        password: String,
        passwordRepeat: String,
        username: String,
        firstName: String,
        lastName: String,
        dateOfBirth: String?
    ): Single<Resource<User>> {
        // The eight arguments are packed into ApiRegisterRequest by position in this order, so
        // reordering the parameters here or in the request would silently swap fields; only
        // dateOfBirth may be null.
        return service.register(
            ApiRegisterRequest(
                email, emailRepeat,
                password, passwordRepeat,
                username,
                firstName, lastName,
                dateOfBirth,
            )
        ).handleResponse()
    }

    override fun facebookLogin(token: String?): Single<Resource<User>> {
        return service.facebookLogin(token).handleResponse()
    }

    override fun googleLogin(token: String?): Single<Resource<User>> {
        return service.googleLogin(token).handleResponse()
    }

    override fun huaweiLogin(token: String?): Single<Resource<User>> {
        return service.huaweiLogin(token).handleResponse()
    }

    override fun verifyOTP(otpCode: String): Single<Resource<*>> {
        return service.authenticateUser(otpCode).handleBaseResponse()
    }

    override fun triggerOTP(): Single<Resource<*>> {
        return service.confirmUser().handleBaseResponse()
    }

    /**
     * Unlike the token-based social logins, the token here is wrapped in an ApiMagicLinkRequest
     * body rather than passed directly.
     */
    override fun magicLinkLogin(token: String?): Single<Resource<User>> {
        return service.magicLinkLogin(ApiMagicLinkRequest(token)).handleResponse()
    }

    /**
     * Shared by login, register, the three social logins and magicLinkLogin, so any change here
     * alters how all of them report users.
     */
    private fun Single<ApiUserResponse>.handleResponse(): Single<Resource<User>> {
        return subscribeOn(Schedulers.io())
            .map(LoginResponseMapper)
    }

    private object LoginResponseMapper : Function<ApiUserResponse, Resource<User>> {
        override fun apply(loginResponse: ApiUserResponse): Resource<User> {
            val user = loginResponse.user
            // Success needs both the flag and a non-null user; for example, isSuccess true with
            // user null falls to the Error branch with whatever errorCode and message the response
            // holds.
            return if (loginResponse.isSuccess && user != null) {
                val userModel = user.toDomainModel()
                Resource.Success(userModel)
            } else {
                Resource.Error(loginResponse.errorCode, loginResponse.message)
            }
        }
    }

    /**
     * Any successful logout yields Success(true); a failure keeps the server's errorCode and
     * message and adds false as a third argument.
     */
    private object LogoutResponseMapper : Function<ErrorResponse, Resource<*>> {
        override fun apply(logoutResponse: ErrorResponse): Resource<*> {
            return if (logoutResponse.isSuccess) {
                Resource.Success(true)
            } else {
                Resource.Error(logoutResponse.errorCode, logoutResponse.message, false)
            }
        }
    }

    private object ResetPasswordResponseMapper : Function<ErrorResponse, Resource<*>> {
        override fun apply(response: ErrorResponse): Resource<*> {
            return if (response.isSuccess) {
                Resource.Success(true)
            } else {
                Resource.Error(response.errorCode, response.message, false)
            }
        }
    }

    /**
     * Same mapping as the reset mapper, but typed Resource<Boolean> to match remindPassword's
     * narrower return type.
     */
    private object RemindPasswordResponseMapper : Function<ErrorResponse, Resource<Boolean>> {
        override fun apply(response: ErrorResponse): Resource<Boolean> {
            return if (response.isSuccess) {
                Resource.Success(true)
            } else {
                Resource.Error(response.errorCode, response.message, false)
            }
        }
    }
}
