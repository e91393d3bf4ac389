/*
 * Declares the cookie-consent operations the settings presenter uses: reading and saving category
 * choices, posting tracking events, and toggling third-party sharing through a Single.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.cookiesSettings

import model.CookieCategory
import resource.Resource
import io.reactivex.rxjava3.core.Single
import app.lifecycle.Detachable

interface CookieSettingsInteractor : Detachable {
    fun configureAdjustThirdPartySharing(marketingSelected: Boolean?): Single<Resource<*>>
    fun getSavedCookieOptions(): Map<CookieCategory, Boolean>
    /**
     * Only essential is required; a null functional or marketing choice is left out of the saved
     * map instead of being stored as false.
     */
    fun saveCookieOptions(essential: Boolean, functional: Boolean? = null, marketing: Boolean? = null, eventOrigin: String)
    fun sendOnCookieOptionClickEvent(userCookieElement: String, eventOrigin: String)
    override fun detach() = Detachable.DetachHelper.detach(this)
}
