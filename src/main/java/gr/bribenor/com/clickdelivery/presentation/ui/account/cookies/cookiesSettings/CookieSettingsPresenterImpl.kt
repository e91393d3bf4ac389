/*
 * Presents the cookie settings screen and forwards each action to the interactor together with the
 * origin set by init, which must run first or the lateinit field throws. Saving stores the
 * choices, starts the third-party sharing request in the background and tells the view straight
 * away, without waiting for that request.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings

import resource.Resource
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.tracker.AdjustTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CookieSettingsPresenterImpl(
    interactor: CookieSettingsInteractorImpl,
    private val dispatcher: CoroutineDispatcher,
) : BasePresenterImpl<CookieSettingsView, CookieSettingsInteractor>(interactor), CookieSettingsPresenter {

    private lateinit var eventOrigin: String

    override fun init(eventOrigin: String) {
        this.eventOrigin = eventOrigin
    }

    override fun getSavedCookieOptions() = interactor.getSavedCookieOptions()

    override fun saveCookieOptions(acceptAllCookies: Boolean, acceptFunctionalCookies: Boolean?, acceptMarketingCookies: Boolean?) {
        interactor.saveCookieOptions(acceptAllCookies, acceptFunctionalCookies, acceptMarketingCookies, eventOrigin)
        configureAdjustThirdPartySharing(acceptMarketingCookies)
        view?.onCookieOptionsSaved()
    }

    override fun configureAdjustThirdPartySharing(marketingSelected: Boolean?) {
        // GlobalScope ties the job to no lifecycle, so it keeps running after the presenter or
        // view is gone.
        GlobalScope.launch(dispatcher) {
            try {
                // A null choice is sent as false; blockingGet waits for the Single on the given
                // dispatcher, and an error resource or a thrown exception both disable sharing
                // with the message.
                when (val result = interactor.configureAdjustThirdPartySharing(marketingSelected ?: false)
                    .blockingGet()) {
                    is Resource.Error -> AdjustTracker.disableAdjustThirdPartySharing(result.message)
                    else -> {}
                }
            } catch (exception: Exception) {
                AdjustTracker.disableAdjustThirdPartySharing(exception.message)
            } finally {
                // Runs after success, error and exception alike, so Adjust is always put back
                // online.
                AdjustTracker.setAdjustToOnlineMode()
            }
        }
    }

    /**
     * Tracker Related
     */
    override fun sendOnCookieOptionClickEvent(userCookieElement: String) {
        interactor.sendOnCookieOptionClickEvent(userCookieElement, eventOrigin)
    }

}
