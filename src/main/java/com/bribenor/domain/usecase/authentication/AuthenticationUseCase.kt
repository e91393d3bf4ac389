package com.bribenor.domain.usecase.authentication

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import resource.Resource

/**
 * Use-Case interface that covers all the business scenarios for authentication
 */
interface AuthenticationUseCase {
    fun login(email: String, password: String): Single<Resource<*>>
    fun isLoggedIn(): Boolean
    /**
     * logoutRemote is asynchronous and returns a Completable; logoutLocal returns nothing.
     */
    fun logoutRemote(): Completable
    fun logoutLocal()
    fun resetLoginData()
    fun resetPassword(code: String, newPassword: String): Single<Resource<*>>
    fun googleLogin(token: String): Single<Resource<*>>
    fun facebookLogin(token: String): Single<Resource<*>>
    fun huaweiLogin(token: String): Single<Resource<*>>
    fun changePassword(newPassword: String, confirmPassword: String): Single<Resource<*>>
    fun remindPassword(email: String): Single<Resource<*>>
    fun triggerOTP(): Single<Resource<*>>
    fun verifyOTP(code: String): Single<Resource<*>>
    /**
     * Only subscribeNewsletter is optional. The terms-of-use and newsletter flags are passed as
     * strings, not Booleans.
     */
    fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        phone: String,
        birthDate: String,
        confirmTermsOfUse: String,
        subscribeNewsletter: String? = null
    ): Single<Resource<*>>
    fun isVerified(): Boolean
    /**
     * resend defaults to false.
     */
    fun magicLinkLogin(email: String, resend: Boolean = false): Single<Resource<*>>
}
