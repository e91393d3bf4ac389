/*
 * Declares the account data contract. It covers reading and updating the user profile, buying,
 * changing and cancelling a subscription, the student pass, coupon checks, third-party sharing
 * settings, statistics and push notification preferences. Rx methods return Single<Resource<*>>,
 * whose payload type is not declared, so callers must cast it. Suspend methods return Result,
 * Boolean or a nullable User instead.
 */
package com.bribenor.domain.repository

import adjust.AdjustThirdPartyRequestModel
import app.cart3.Order
import domain.user.User
import io.reactivex.rxjava3.core.Single
import reminders.PushNotification
import resource.Resource
import subscription.SubscriptionResponse
import subscription.SubscriptionType

interface AccountRepository : CacheableRepository {

    fun getUser(): Single<Resource<*>>

    /**
     * Suspend counterpart of getUser that returns the user directly; the result is nullable, so
     * callers must handle its absence.
     */
    suspend fun getUserSuspend(): User?

    fun updateUser(phone: String): Single<Resource<*>>

    /**
     * Overload of the phone-only update; the two differ only in argument count.
     */
    fun updateUser(firstName: String, lastName: String, phone: String): Single<Resource<*>>

    /**
     * Every input except mode is nullable, so implementations must accept a call with no location,
     * order, code or origin.
     */
    fun getSubscriptionStatusComponents(
        latitude: Double?,
        longitude: Double?,
        order: Order?,
        mode: SubscriptionType,
        code: String?,
        eventOrigin: String?
    ): Single<Resource<*>>

    /**
     * Subscribes to [planId] (with an optional coupon), paying with the given method and token.
     */
    suspend fun createSubscriptionSuspend(
        paymentMethod: String?,
        paymentToken: String?,
        paymentData: Any?,
        planId: String?,
        couponCode: String?
    ): Result<SubscriptionResponse>

    fun submitStudentPass(id: String): Single<Resource<*>>

    fun getStudentPass(): Single<Resource<*>>

    fun deleteStudentPass(): Single<Resource<*>>

    /**
     * Takes a list of reasons; the comment may be null. Success(false) when the server refuses.
     */
    suspend fun cancelSubscription(reasons: List<String>, comment: String?): Result<Boolean>

    fun getSubscriptionQuickSuccessComponents(mode: SubscriptionType): Single<Resource<*>>

    fun getSubscriptionSuccessComponents(
        latitude: Double?,
        longitude: Double?,
        order: Order?
    ): Single<Resource<*>>

    fun validateSubscriptionCoupon(coupon: String?): Single<Resource<*>>

    /**
     * Unlike createSubscriptionSuspend, it takes no payment fields, only a plan and a coupon.
     */
    suspend fun updateSubscription(planId: String?, couponCode: String?): Result<SubscriptionResponse>

    fun configureAdjustThirdPartySharing(
        requestModel: AdjustThirdPartyRequestModel
    ): Single<Resource<*>>

    fun statistics(): Single<Resource<*>>

    /**
     * Reports the outcome as a plain Boolean, so no failure detail reaches the caller.
     */
    suspend fun updatePushNotification(pushNotification: PushNotification): Boolean

    suspend fun updatePushNotificationLanguage(language: String): Boolean

}
