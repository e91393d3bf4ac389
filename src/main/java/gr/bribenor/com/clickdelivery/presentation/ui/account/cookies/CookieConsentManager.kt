/*
 * Applies a user's cookie choice. It builds a map from every CookieCategory to accepted or
 * declined, saves it through UserUseCase, and passes the derived privacy level to the Perseus,
 * Braze and Firebase trackers. Accepting all also posts a CookiePrivacyEvent with the origin on
 * the EventBus. Accepting only required cookies posts no event and does not touch Firebase
 * consent. enableAdjustThirdPartySharing works on its own and depends on a cached advertising ID.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies

import adjust.AdjustThirdPartyRequestModel
import adjust.ToggleAction
import com.deliveryhero.perseus.PerseusApp
import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.usecase.user.UserUseCase
import perseus.PerseusConsentLevel as ConsentLevel
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.tracker.CookiePrivacyEvent
import gr.bribenor.com.clickdelivery.tracker.appboy.AppboyTracker
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.tracker.firebase.setConsent
import io.reactivex.rxjava3.core.Single
import model.CookieCategory
import resource.Resource

class CookieConsentManager(
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus
) : CookieConsentInteractor {

    private fun sendCookiePolicySubmittedEvent(cookiesMap: Map<CookieCategory, Boolean>, origin: String?) {
        val cookiePrivacyLevelResult = userUseCase.getUserCookiePrivacyLevel(cookiesMap)
        eventBus.post(CookiePrivacyEvent(cookiePrivacyLevelResult, origin))
    }

    private fun setBrazeConsentLevel(cookiesMap: Map<CookieCategory, Boolean>) {
        val cookiePrivacyLevelResult = userUseCase.getUserCookiePrivacyLevel(cookiesMap)
        // Underscores in the privacy level become pipes, so a level such as a_b is sent as a|b.
        // The marketing flag is true only when MARKETING maps to true, so a missing entry counts
        // as declined.
        AppboyTracker.setConsentAttributes(cookiePrivacyLevelResult.replace("_", "|"), cookiesMap[CookieCategory.MARKETING] == true)
    }

    private fun setPerseusConsentEssentialFunctionalMarketing() {
        PerseusApp.y(ConsentLevel.ESSENTIAL_FUNCTIONAL_MARKETING)
    }

    private fun setPerseusConsentOnlyEssential() {
        PerseusApp.y(ConsentLevel.ESSENTIAL)
    }

    override fun acceptAllCookieOptions(eventOrigin: String) {
        // Every category, ESSENTIAL included, is marked accepted.
        val allCookieOptionsAccepted = buildMap { CookieCategory.entries.forEach { put(it, true) } }
        userUseCase.saveCookieOptions(allCookieOptionsAccepted)
        sendCookiePolicySubmittedEvent(allCookieOptionsAccepted, eventOrigin)
        setPerseusConsentEssentialFunctionalMarketing()
        setBrazeConsentLevel(allCookieOptionsAccepted)
        val cookiePrivacyLevel = userUseCase.getUserCookiePrivacyLevel(allCookieOptionsAccepted)
        FirebaseEventTracker.sInstance.setConsent(cookiePrivacyLevel)
    }

    override fun acceptOnlyRequiredCookies() {
        // ESSENTIAL is the only category set to true; all others are stored as explicitly false
        // rather than left out.
        val onlyEssentialCookiesOptionsAccepted = buildMap { CookieCategory.entries.forEach { put(it, it == CookieCategory.ESSENTIAL) } }
        userUseCase.saveCookieOptions(onlyEssentialCookiesOptionsAccepted)
        setPerseusConsentOnlyEssential()
        setBrazeConsentLevel(onlyEssentialCookiesOptionsAccepted)
    }

    /**
     * With no cached advertising ID, no request is made and a Single of Resource.Error with
     * error_empty_id is returned.
     */
    override fun enableAdjustThirdPartySharing(): Single<Resource<*>> =
        CacheStore.get<String>(CacheStore.CacheKey.GOOGLE_ADVERTISING_ID)?.let { gaid ->
            userUseCase.configureAdjustThirdPartySharing(
                requestModel = AdjustThirdPartyRequestModel(
                    advertisingId = gaid,
                    adjustAppToken = "YOUR_ADJUST_APP_TOKEN",
                    thirdPartySharingAction = ToggleAction.ENABLE
                )
            )
        } ?: run { Single.just(Resource.Error<Any>("error_empty_id")) }
}
