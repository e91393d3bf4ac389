package com.bribenor.domain.repository

import domain.user.User
import io.reactivex.rxjava3.core.Single
import resource.Resource

/**
 * The sign-in calls give the signed-in [User]; the others an untyped Resource, so callers must
 * check the payload type.
 */
interface AuthRepository : CacheableRepository {

    fun login(email: String?, password: String?): Single<Resource<User>>

    fun facebookLogin(token: String?): Single<Resource<User>>

    fun googleLogin(token: String?): Single<Resource<User>>

    fun huaweiLogin(token: String?): Single<Resource<User>>

    /**
     * The fields of the registration form, in the order the request sends them; only the date of
     * birth may be null.
     */
    fun register(email: String, emailRepeat: String, password: String, passwordRepeat: String,
                 username: String, firstName: String, lastName: String,
                 dateOfBirth: String?): Single<Resource<User>>

    fun magicLinkLogin(token: String?): Single<Resource<User>>

    fun remindPassword(email: String): Single<Resource<Boolean>>

    fun changePassword(oldPassword: String, newPassword: String): Single<Resource<*>>

    fun resetPassword(token: String, newPassword: String): Single<Resource<*>>

    fun triggerOTP(): Single<Resource<*>>

    fun verifyOTP(otpCode: String): Single<Resource<*>>

    fun logout(): Single<Resource<*>>

}
