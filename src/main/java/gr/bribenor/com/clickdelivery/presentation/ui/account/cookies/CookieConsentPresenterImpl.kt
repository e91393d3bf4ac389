/*
 * Forwards the user's cookie-consent choices to the interactor. Accepting all cookies also asks
 * the interactor to enable Adjust third-party sharing in a background coroutine, and the tracker
 * is put back online however that request ends. init must run before acceptAllCookieOptions,
 * because eventOrigin is lateinit.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.tracker.AdjustTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import resource.Resource

class CookieConsentPresenterImpl(
    interactor: CookieConsentManager,
    private val dispatcher: CoroutineDispatcher
) : BasePresenterImpl<CookieConsentView, CookieConsentInteractor>(interactor), CookieConsentPresenter {

    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var eventOrigin: String

    private fun enableAdjustThirdPartySharing() {
        // The coroutine is not tied to the presenter's lifecycle, and blockingGet holds a
        // dispatcher thread until the interactor answers.
        GlobalScope.launch(dispatcher) {
            try {
                interactor.enableAdjustThirdPartySharing()
                    .blockingGet()
                    .run {
                        // An error result or a thrown exception disables sharing, with the message
                        // passed on; a success leaves the tracker's setting as it is.
                        if (this is Resource.Error) {
                            AdjustTracker.disableAdjustThirdPartySharing(message)
                        }
                    }
            } catch (e: Exception) {
                AdjustTracker.disableAdjustThirdPartySharing(e.message)
            } finally {
                // Runs after success, an error result or an exception alike.
                AdjustTracker.setAdjustToOnlineMode()
            }
        }
    }

    override fun acceptAllCookieOptions() {
        interactor.acceptAllCookieOptions(eventOrigin)
        enableAdjustThirdPartySharing()
    }

    override fun acceptOnlyRequiredCookies() {
        interactor.acceptOnlyRequiredCookies()
    }

    override fun init(eventOrigin: String) {
        this.eventOrigin = eventOrigin
    }
}
