package com.bribenor.domain.usecase.authentication

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import resource.Resource
import domain.user.User

/**
 * Use-Case interface that covers all the business scenarios for authentication
 */
interface AuthenticationUseCase {
    fun login(email: String?, password: String?): Single<Resource<User>>
    fun isLoggedIn(): Boolean
    /**
     * logoutRemote is asynchronous and returns a Completable; logoutLocal returns nothing.
     */
    fun logoutRemote(): Completable
    fun logoutLocal()
    fun resetLoginData()
    fun resetPassword(token: String, newPassword: String): Single<Resource<*>>
    fun googleLogin(token: String?): Single<Resource<User>>
    fun facebookLogin(token: String?): Single<Resource<User>>
    fun huaweiLogin(token: String?): Single<Resource<User>>
    fun changePassword(oldPassword: String, newPassword: String): Single<Resource<*>>
    fun remindPassword(email: String): Single<Resource<Boolean>>
    fun triggerOTP(): Single<Resource<*>>
    fun verifyOTP(otpCode: String): Single<Resource<*>>
    /**
     * The fields of the registration form in the order the request sends them (the e-mail and the
     * password twice, the user name, the names); only the date of birth is optional.
     */
    fun register(
        email: String,
        emailRepeat: String,
        password: String,
        passwordRepeat: String,
        username: String,
        firstName: String,
        lastName: String,
        dateOfBirth: String? = null
    ): Single<Resource<User>>
    fun isVerified(): Boolean
    /**
     * With resetDataOnError (false by default) a failed sign-in also drops the stored login data.
     */
    fun magicLinkLogin(token: String?, resetDataOnError: Boolean = false): Single<Resource<User>>
}
