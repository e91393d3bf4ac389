package com.bribenor.domain.repository

import adjust.AdjustThirdPartyRequestModel
import app.cart3.Order
import domain.user.User
import io.reactivex.rxjava3.core.Single
import reminders.PushNotification
import resource.Resource
import subscription.SubscriptionType

interface AccountRepository : CacheableRepository {

    fun getUser(): Single<Resource<*>>

    /**
     * Unlike getUser, this returns the User itself, or null, with no Resource wrapper.
     */
    suspend fun getUserSuspend(): User?

    fun updateUser(name: String?): Single<Resource<*>>

    fun updateUser(name: String?, email: String?, phone: String?): Single<Resource<*>>

    fun getSubscriptionStatusComponents(
        latitude: Double?,
        longitude: Double?,
        order: Order,
        subscriptionType: SubscriptionType,
        address: String?,
        backendUrl: String?
    ): Single<Resource<*>>

    /**
     * storeId is typed Any, so the compiler accepts any value here.
     */
    suspend fun createSubscriptionSuspend(
        subscriptionId: String,
        subscriptionType: String,
        storeId: Any,
        storeName: String?,
        recUid: String?
    ): Result<Unit>

    fun submitStudentPass(code: String?): Single<Resource<*>>

    fun getStudentPass(): Single<Resource<*>>

    fun deleteStudentPass(): Single<Resource<*>>

    /**
     * Takes a list, so one call can cancel several subscriptions; reason may be null.
     */
    suspend fun cancelSubscription(subscriptionIds: List<String>, reason: String?): Result<Unit>

    fun getSubscriptionQuickSuccessComponents(subscriptionType: SubscriptionType): Single<Resource<*>>

    fun getSubscriptionSuccessComponents(
        latitude: Double?,
        longitude: Double?,
        order: Order
    ): Single<Resource<*>>

    fun validateSubscriptionCoupon(couponCode: String?): Single<Resource<*>>

    suspend fun updateSubscription(code: String?, subscriptionId: String): Result<Unit>

    fun configureAdjustThirdPartySharing(
        requestModel: AdjustThirdPartyRequestModel?
    ): Single<Resource<*>>

    fun statistics(): Single<Resource<*>>

    /**
     * Reports its outcome as a Boolean, not as a Result like the other suspend calls.
     */
    suspend fun updatePushNotification(pushNotification: PushNotification): Boolean

    suspend fun updatePushNotificationLanguage(newLanguage: String): Boolean

}
