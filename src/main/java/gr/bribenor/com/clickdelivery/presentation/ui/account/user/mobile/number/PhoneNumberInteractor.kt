/*
 * Loads and caches the country code list and picks the code that matches the signed-in user's
 * cached cellphone. That selection is shared state: later calls use it to strip the prefix from
 * the stored number, to check whether edited input differs, and to prefix input when saving. Until
 * a fetch or setSelectedCountryCode sets a code, getUserPhoneWithoutPrefix returns an empty string
 * and updateUserPhone returns an error. Screen-load events are posted on the event bus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.number

import org.greenrobot.eventbus.EventBus
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import country.code.CountryCode
import gr.bribenor.com.clickdelivery.tracker.ScreenOriginEvent
import io.reactivex.rxjava3.core.Single
import resource.Resource

class PhoneNumberInteractor constructor(
    private val configurationUseCase: ConfigurationUseCase,
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus
) : AddMobileInteractor {

    /**
     * Null until a fetch finds a match or the caller picks a code; a failed fetch resets it to
     * null.
     */
    private var selectedCountryCode: CountryCode? = null
    private var cachedCountryCodes: List<CountryCode> = emptyList()

    override fun getCachedCountryCodes(): List<CountryCode> = cachedCountryCodes

    override fun fetchAndFindUserCountryCode(): Single<Resource<CountryCode?>> {
        return configurationUseCase.countryCodes.map { response ->
            if (response is Resource.Error) {
                // A failed load clears both the list and the selection, so later calls see no
                // stale code.
                cachedCountryCodes = emptyList()
                selectedCountryCode = null
                // We have an error, pass it to chain
                return@map Resource.Error(response.code, response.message)
            }

            cachedCountryCodes = response.data ?: emptyList()
            val phoneNumber = userUseCase.getCurrentUserCached()?.cellphone
            selectedCountryCode =
                configurationUseCase.findCurrentCountryCodeForPhone(cachedCountryCodes, phoneNumber)

            // A list that loaded but holds no code matching the user's number is still reported as
            // an Error with the response's code and message.
            return@map selectedCountryCode?.let { Resource.Success(it) }
                ?: Resource.Error(response.code, response.message)
        }
    }

    /**
     * Returns the user's phone number without the CC prefix, o.w. returns empty string
     */
    override fun getUserPhoneWithoutPrefix(): String {
        val phoneNumber = userUseCase.getCurrentUserCached()?.cellphone
        return if (selectedCountryCode != null && phoneNumber != null) {
            // removePrefix strips only a leading match: with code "30", "306912345678" becomes
            // "6912345678", while a number not starting with "30" is returned unchanged.
            phoneNumber.removePrefix(selectedCountryCode!!.countryCode)
        } else {
            ""
        }
    }

    override fun setSelectedCountryCode(selectedCountryCode: CountryCode?) {
        this.selectedCountryCode = selectedCountryCode
    }

    override fun canUpdatePhone(phoneWithoutCC: String?): Boolean {
        val user = userUseCase.getCurrentUserCached() ?: return false
        // Blank input never allows an update. Otherwise an unverified user may resubmit the same
        // number, while a verified user may submit only a number whose code-plus-digits differs
        // from the stored cellphone.
        return !phoneWithoutCC.isNullOrBlank() && (user.verified == false ||
                user.cellphone != selectedCountryCode?.countryCode + phoneWithoutCC)
    }

    override fun updateUserPhone(phoneWithoutCC: String?): Single<UserUseCase.UserUpdateResult> {
        return if (selectedCountryCode?.countryCode != null && phoneWithoutCC != null) {
            userUseCase.updateUser((selectedCountryCode?.countryCode ?: "") + phoneWithoutCC)
        } else {
            // Missing code or input yields an Error value rather than a failed Single, so callers
            // handle it in their success branch.
            Single.just(UserUseCase.UserUpdateResult.Error(null))
        }
    }

    override fun postScreenLoadedEvent(eventOrigin: String) {
        eventBus.post(ScreenOriginEvent("phone_verification", eventOrigin))
    }
}
