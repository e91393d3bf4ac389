/*
 * Declares the account-facing operations used by callers: profile reads and updates, a cached
 * current user, push-notification registration, cookie consent, subscriptions and student passes.
 * Most remote operations come in one of two styles: RxJava Singles that emit a Resource, or
 * suspend functions that return a value or a Kotlin Result. The cached user is read by
 * getCurrentUserCached and replaced by setCurrentUser, alongside the remote getUser calls. Cookie
 * choices are exchanged as a map from CookieCategory to an enabled flag.
 */
package com.bribenor.domain.usecase.user

import adjust.AdjustThirdPartyRequestModel
import app.cart3.Order
import app.cart3.PaymentData
import app.payment.PaymentMethod2
import model.CookieCategory
import resource.Resource
import domain.user.User
import subscription.SubscriptionResponse
import subscription.SubscriptionType
import io.reactivex.rxjava3.core.Single

interface UserUseCase {
    fun getUser(): Single<Resource<*>>
    suspend fun getUserSuspend(): User?
    fun getCurrentUserCached(): User?
    fun setCurrentUser(user: User?)
    fun getUserStatistics(): Single<Resource<*>>
    fun updateUser(phone: String): Single<UserUpdateResult>
    fun updateUser(firstName: String, lastName: String, phone: String): Single<UserUpdateResult>
    fun isUserLoggedIn(): Boolean

    suspend fun updatePushNotificationToken(token: String, serviceType: String): Boolean
    suspend fun updatePushNotificationLanguage(): Boolean

    fun isConsentMarketingEnabled(): Boolean
    fun saveCookieOptions(options: Map<CookieCategory, Boolean>)
    fun getSavedCookieOptions(): Map<CookieCategory, Boolean>
    fun getUserCookiePreference(): String
    /**
     * When categories is null, the implementation falls back to the saved cookie options.
     */
    fun getUserCookiePrivacyLevel(categories: Map<CookieCategory, Boolean>? = null): String
    fun saveAskedGrantedPermission()
    fun hasLocationPermission(): Boolean
    fun hasUserSavedCookieOptions(): Boolean

    fun configureAdjustThirdPartySharing(requestModel: AdjustThirdPartyRequestModel): Single<Resource<*>>

    /**
     * Outcome of updateUser: Verified or NeedsVerification when the update succeeded and a cached
     * user existed; otherwise Error carrying the resource's message, which may be null.
     */
    sealed class UserUpdateResult {
        object Verified : UserUpdateResult()
        object NeedsVerification : UserUpdateResult()
        data class Error(val message: String?) : UserUpdateResult()
    }

    fun getSubscriptionStatusComponents(
        lat: Double?,
        lng: Double?,
        order: Order?,
        mode: SubscriptionType,
        languageId: String?,
        status: String?
    ): Single<Resource<*>>

    fun getSubscriptionSuccessComponents(
        lat: Double?,
        lng: Double?,
        order: Order?
    ): Single<Resource<*>>

    fun getSubscriptionQuickSuccessComponents(
        mode: SubscriptionType,
    ): Single<Resource<*>>

    /**
     * paymentData defaults to null, so callers using named arguments may omit it even though the
     * later parameters have no defaults.
     */
    suspend fun createSubscriptionSuspend(
        paymentMethod: PaymentMethod2,
        token: String?,
        paymentData: PaymentData? = null,
        planId: String?,
        couponCode: String?
    ): Result<SubscriptionResponse>

    suspend fun updateSubscription(planId: String?, couponCode: String?): Result<SubscriptionResponse>

    fun validateSubscriptionCoupon(couponCode: String?): Single<Resource<*>>

    fun deleteStudentPass(): Single<Resource<*>>
    fun getStudentPass(): Single<Resource<*>>

    fun submitStudentPass(id: String): Single<Resource<*>>

    suspend fun cancelSubscription(reasons: List<String>, comment: String?): Result<Boolean>
}
