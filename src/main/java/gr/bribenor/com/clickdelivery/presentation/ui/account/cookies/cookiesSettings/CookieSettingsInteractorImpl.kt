/*
 * Turns the user's cookie choices into stored preferences and consent signals for several
 * trackers, and builds the request that switches third-party sharing on or off. saveCookieOptions
 * is the main path: it builds one category map, hands it to the user use case for storage, then
 * posts a privacy event on the event bus and pushes consent to Perseus, Firebase and the Appboy
 * tracker, in that order. Third-party sharing depends on a cached advertising id and answers with
 * an error resource when there is none.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings

import com.deliveryhero.perseus.PerseusApp
import com.bribenor.domain.cache.CacheStore
import model.CookieCategory
import resource.Resource
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker
import gr.bribenor.com.clickdelivery.tracker.CookiePreferenceEvent
import gr.bribenor.com.clickdelivery.tracker.CookiePrivacyEvent
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.tracker.firebase.setConsent
import gr.bribenor.com.clickdelivery.tracker.perseus.PerseusManager
import adjust.AdjustThirdPartyRequestModel
import adjust.ToggleAction
import io.reactivex.rxjava3.core.Single
import org.greenrobot.eventbus.EventBus

class CookieSettingsInteractorImpl(private val userUseCase: UserUseCase,
                                   private val eventBus: EventBus) : CookieSettingsInteractor {

    override fun configureAdjustThirdPartySharing(marketingSelected: Boolean?): Single<Resource<*>> {
        // If the cache returns null, the let block is skipped and the elvis branch returns a
        // Single of an error resource, so no request is sent.
        return CacheStore.get<String>(CacheStore.CacheKey.GOOGLE_ADVERTISING_ID)?.let { googleAdvertisingId ->
            val toggleAction = if (marketingSelected == true) ToggleAction.ENABLE else ToggleAction.DISABLE
            val adjustRequestModel = AdjustThirdPartyRequestModel(googleAdvertisingId, "YOUR_ADJUST_APP_TOKEN", toggleAction)
            userUseCase.configureAdjustThirdPartySharing(adjustRequestModel)
        } ?: Single.just<Resource<*>>(Resource.Error<Any>("error_empty_id"))
    }

    override fun getSavedCookieOptions() = userUseCase.getSavedCookieOptions()

    override fun saveCookieOptions(essential: Boolean, functional: Boolean?, marketing: Boolean?, eventOrigin: String) {
        // Example: saveCookieOptions(true, null, false, origin) builds {ESSENTIAL=true,
        // MARKETING=false}, because spreading an empty array adds no entry, so a null category is
        // absent rather than false.
        val cookieOptions = mapOf(
            CookieCategory.ESSENTIAL to essential,
            *(if (functional == null) arrayOf() else arrayOf(CookieCategory.FUNCTIONAL to functional)),
            *(if (marketing == null) arrayOf() else arrayOf(CookieCategory.MARKETING to marketing))
        )

        // Storage happens first; the event and consent calls after it each derive their values
        // from this same map, not from what was stored.
        userUseCase.saveCookieOptions(cookieOptions)
        sendCookiePolicySubmittedEvent(cookieOptions, eventOrigin)
        setPerseusConsentLevel(cookieOptions)
        setBrazeConsentLevel(cookieOptions)
    }


    /**
     * Tracker Related
     */
    override fun sendOnCookieOptionClickEvent(userCookieElement: String, eventOrigin: String) {

        // Only the user_account origin reports "accepted"; any other origin reports "not
        // selected".
        val cookiesCategory = if (eventOrigin == "user_account") "accepted" else "not selected"

        // Unlike the submit path, this uses the overload without an options map, so it does not
        // see the option being clicked.
        val element = userUseCase.getUserCookiePrivacyLevel()

        eventBus.post(CookiePreferenceEvent(cookiesCategory, userCookieElement, element, eventOrigin))
    }

    private fun sendCookiePolicySubmittedEvent(options: Map<CookieCategory, Boolean>, eventOrigin: String) {
        val cookiePrivacyLevel = userUseCase.getUserCookiePrivacyLevel(options)
        eventBus.post(CookiePrivacyEvent(cookiePrivacyLevel, eventOrigin))
    }
    /**
     * End - Tracker Related
     */
    private fun setBrazeConsentLevel(options: Map<CookieCategory, Boolean>) {
        val userCookiePrivacyLevel = userUseCase.getUserCookiePrivacyLevel(options)
        FirebaseEventTracker.sInstance.setConsent(userCookiePrivacyLevel)
        // The level string has every underscore turned into a pipe, so a_b becomes a|b; the flag
        // is true only when MARKETING is present and true, and a missing entry counts as false.
        AppboyTracker.setConsentAttributes(
            userCookiePrivacyLevel.replace("_", "|"),
            options[CookieCategory.MARKETING] == true
        )
    }

    private fun setPerseusConsentLevel(options: Map<CookieCategory, Boolean>) {
        PerseusApp.y(PerseusManager.getPerseusConsentLevel(options))
    }

}
