/*
 * Implements UserUseCase mostly by forwarding calls to AccountRepository, adding logic in a few
 * places. Profile updates go through handleUserUpdate, which on success rewrites the user cached
 * in UserSession and uses the phone number to decide whether verification is needed. Cookie
 * consent is stored as one boolean per CookieCategory in DataStorage under each category's
 * sharedPrefsKey. ESSENTIAL is always reported as granted, and its stored flag doubles as the
 * marker that the user has made a choice. Push-notification calls attach the language read from
 * ConfigRepository.httpHeaderLanguage.
 */
package com.bribenor.domain.usecase.user

import adjust.AdjustThirdPartyRequestModel
import app.cart3.Order
import app.cart3.PaymentData
import app.payment.PaymentMethod2
import model.CookieCategory
import resource.Resource
import com.bribenor.domain.repository.AccountRepository
import com.bribenor.domain.repository.ConfigRepository
import com.bribenor.domain.repository.DataStorage
import com.bribenor.domain.repository.UserSession
import domain.user.User
import reminders.PushNotification
import subscription.SubscriptionResponse
import subscription.SubscriptionType
import io.reactivex.rxjava3.core.Single

class UserUseCaseImpl(
    private val userRepository: AccountRepository,
    private val userManagerRepository: UserSession,
    private val storageRepository: DataStorage,
    private val appStateRepository: ConfigRepository,
) : UserUseCase {

    override fun getUser(): Single<Resource<*>> =
        userRepository.getUser()

    override suspend fun getUserSuspend(): User? =
        userRepository.getUserSuspend()

    override fun getCurrentUserCached(): User? =
        userManagerRepository.getUser()

    /**
     * A null user clears the session; otherwise the new user replaces the cached one but keeps the
     * cached sessionId.
     */
    override fun setCurrentUser(user: User?) {
        if (user == null) {
            userManagerRepository.setUser(null)
        } else {
            val current = userManagerRepository.getUser()
            // Overwrites the incoming sessionId whenever the cached user has a non-null one, even
            // if the incoming user already carries a different value.
            current?.sessionId?.let { user.sessionId = it }
            userManagerRepository.setUser(user)
        }
    }

    override fun getUserStatistics(): Single<Resource<*>> =
        userRepository.statistics()

    override fun updateUser(phone: String): Single<UserUseCase.UserUpdateResult> =
        handleUserUpdate(
            single = userRepository.updateUser(phone),
            phone = phone
        )

    override fun updateUser(
        firstName: String,
        lastName: String,
        phone: String
    ): Single<UserUseCase.UserUpdateResult> =
        handleUserUpdate(
            single = userRepository.updateUser(firstName, lastName, phone),
            firstName = firstName,
            lastName = lastName,
            phone = phone
        )

    /**
     * Name fields default to null, so the phone-only overload leaves the cached names untouched,
     * while phone is always written.
     */
    private fun handleUserUpdate(
        single: Single<Resource<*>>,
        firstName: String? = null,
        lastName: String? = null,
        phone: String?
    ): Single<UserUseCase.UserUpdateResult> {
        return single.map { updateResource ->
            when (updateResource) {
                is Resource.Success -> {
                    // Success is reflected locally by mutating the session's cached User; if
                    // nothing is cached, even a successful update is reported as Error.
                    val storedUser = userManagerRepository.getUser()
                    if (storedUser != null) {
                        // Must run before cellphone is overwritten below, because it compares the
                        // new number with the stored one.
                        val needsPhoneVerification = needsPhoneVerification(
                            user = storedUser,
                            newPhone = phone
                        )

                        storedUser.apply {
                            verified = !needsPhoneVerification
                            cellphone = phone
                            if (firstName != null) {
                                this.firstName = firstName
                            }
                            if (lastName != null) {
                                this.lastName = lastName
                            }
                        }
                        userManagerRepository.setUser(storedUser)
                        if (storedUser.verified == false) UserUseCase.UserUpdateResult.NeedsVerification else UserUseCase.UserUpdateResult.Verified
                    } else {
                        UserUseCase.UserUpdateResult.Error(updateResource.message)
                    }
                }

                else -> UserUseCase.UserUpdateResult.Error(updateResource.message)
            }
        }
    }

    /**
     * Returns true only when newPhone is non-empty and differs from the stored number after both
     * have the prefix stripped; a null stored number counts as unchanged. Example: stored
     * "+301234" and new "1234" both become "1234", so the result is false; a new number of "5678"
     * gives true.
     */
    private fun needsPhoneVerification(user: User, newPhone: String?): Boolean {
        return if (newPhone.isNullOrEmpty()) {
            false
        } else {
            // Strips an optional leading "+" / "0" and the "30" prefix before comparing the numbers
            val regex = "^\\+?0?30"
            val newPhoneFixed = newPhone.replace(regex.toRegex(), "")
            val storedPhoneFixed = user.cellphone?.replace(regex.toRegex(), "")
                ?: newPhoneFixed
            newPhoneFixed != storedPhoneFixed
        }
    }

    override fun isUserLoggedIn(): Boolean =
        userManagerRepository.isLoggedIn()

    /**
     * Any exception, whether from reading storage or from getValue on a missing key, yields false.
     */
    override fun isConsentMarketingEnabled(): Boolean {
        return try {
            getSavedCookieOptions().getValue(CookieCategory.MARKETING)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Writes one flag per entry, so categories absent from options keep their previously stored
     * value.
     */
    override fun saveCookieOptions(options: Map<CookieCategory, Boolean>) {
        options.forEach {
            storageRepository.saveBooleanData(it.key.sharedPrefsKey, it.value)
        }
    }

    /**
     * Produces an entry for every CookieCategory, defaulting to false when nothing is stored, and
     * ESSENTIAL is forced to true.
     */
    override fun getSavedCookieOptions(): Map<CookieCategory, Boolean> {
        return buildMap {
            CookieCategory.values().forEach {
                var value = storageRepository.loadBooleanData(it.sharedPrefsKey, false) ?: false
                if (it == CookieCategory.ESSENTIAL) value = true
                put(it, value)
            }
        }
    }

    override suspend fun updatePushNotificationToken(token: String, serviceType: String): Boolean {
        // The language is read at call time; updatePushNotificationLanguage sends just that value
        // again.
        val lang = appStateRepository.httpHeaderLanguage
        val item = PushNotification(token = token, serviceType = serviceType, language = lang)
        return userRepository.updatePushNotification(item)
    }

    override suspend fun updatePushNotificationLanguage(): Boolean {
        val lang = appStateRepository.httpHeaderLanguage
        return userRepository.updatePushNotificationLanguage(lang)
    }

    override fun getSubscriptionStatusComponents(
        lat: Double?,
        lng: Double?,
        order: Order?,
        mode: SubscriptionType,
        languageId: String?,
        status: String?
    ): Single<Resource<*>> =
        userRepository.getSubscriptionStatusComponents(lat, lng, order, mode, languageId, status)

    override fun getSubscriptionSuccessComponents(
        lat: Double?,
        lng: Double?,
        order: Order?
    ): Single<Resource<*>> =
        userRepository.getSubscriptionSuccessComponents(lat, lng, order)

    override fun getSubscriptionQuickSuccessComponents(
        mode: SubscriptionType,
    ): Single<Resource<*>> =
        userRepository.getSubscriptionQuickSuccessComponents(mode)

    /**
     * The repository receives the payment method's valueForCart rather than the PaymentMethod2
     * object itself.
     */
    override suspend fun createSubscriptionSuspend(
        paymentMethod: PaymentMethod2,
        token: String?,
        paymentData: PaymentData?,
        planId: String?,
        couponCode: String?
    ): Result<SubscriptionResponse> =
        userRepository.createSubscriptionSuspend(paymentMethod.valueForCart, token, paymentData, planId, couponCode)

    override suspend fun updateSubscription(planId: String?, couponCode: String?): Result<SubscriptionResponse> =
        userRepository.updateSubscription(planId, couponCode)

    override fun validateSubscriptionCoupon(couponCode: String?): Single<Resource<*>> =
        userRepository.validateSubscriptionCoupon(couponCode)

    /**
     * A stored ESSENTIAL flag is taken as proof that the user has answered the cookie choice.
     */
    override fun getUserCookiePreference(): String {
        return if (hasUserSavedCookieOptions()) "accepted" else "not selected"
    }

    /**
     * Concatenates the levelKey of each enabled category in the map's iteration order, then
     * removes a single trailing underscore. An all-false map gives an empty string, but saved
     * options always include ESSENTIAL as enabled.
     */
    override fun getUserCookiePrivacyLevel(categories: Map<CookieCategory, Boolean>?): String {
        var up = ""
        val cat = categories ?: getSavedCookieOptions()
        cat.entries.forEach { t ->
            if (t.value) {
                up += t.key.levelKey
            }
        }
        return up.removeSuffix("_")
    }

    override fun saveAskedGrantedPermission() {
        storageRepository.saveBooleanData("pref_home_location_granted_permission_asked", true)
    }

    /**
     * Reads only the flag that saveAskedGrantedPermission writes under the same key, so it is
     * false until that method has been called.
     */
    override fun hasLocationPermission(): Boolean {
        return storageRepository.loadBooleanData("pref_home_location_granted_permission_asked", false) ?: false
    }

    /**
     * Comparing with true turns a null load into false.
     */
    override fun hasUserSavedCookieOptions(): Boolean {
        return storageRepository.loadBooleanData(CookieCategory.ESSENTIAL.sharedPrefsKey, false) == true
    }

    override fun deleteStudentPass(): Single<Resource<*>> =
         userRepository.deleteStudentPass()

    override fun getStudentPass(): Single<Resource<*>> =
        userRepository.getStudentPass()

    override fun submitStudentPass(id: String): Single<Resource<*>> {
        return userRepository.submitStudentPass(id)
    }

    override suspend fun cancelSubscription(reasons: List<String>, comment: String?): Result<Boolean> =
        userRepository.cancelSubscription(reasons, comment)

    override fun configureAdjustThirdPartySharing(requestModel: AdjustThirdPartyRequestModel): Single<Resource<*>> =
        userRepository.configureAdjustThirdPartySharing(requestModel)
}
