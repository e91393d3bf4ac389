package com.bribenor.domain.repository

import io.reactivex.rxjava3.core.Single
import resource.Resource

/**
 * Every call returns an untyped Resource, so callers must check the payload type.
 */
interface AuthRepository : CacheableRepository {

    fun login(email: String, password: String): Single<Resource<*>>

    fun facebookLogin(accessToken: String): Single<Resource<*>>

    fun googleLogin(accessToken: String): Single<Resource<*>>

    fun huaweiLogin(huaweiToken: String): Single<Resource<*>>

    /**
     * Only phone, countryCode, birthDate and referralId may be null.
     */
    fun register(firstName: String, lastName: String, email: String, password: String,
                 phone: String?, countryCode: String?, birthDate: String?,
                 referralId: String?): Single<Resource<*>>

    fun magicLinkLogin(token: String): Single<Resource<*>>

    fun remindPassword(email: String): Single<Resource<*>>

    fun changePassword(oldPassword: String, newPassword: String): Single<Resource<*>>

    fun resetPassword(verificationToken: String, newPassword: String): Single<Resource<*>>

    fun triggerOTP(): Single<Resource<*>>

    fun verifyOTP(code: String): Single<Resource<*>>

    fun logout(): Single<Resource<*>>

}
