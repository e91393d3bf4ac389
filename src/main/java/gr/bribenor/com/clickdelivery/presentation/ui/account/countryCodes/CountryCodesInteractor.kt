/*
 * Holds the country code list for one sheet and filters it; the getters and the filter read only
 * the last list set, empty until then.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes

import app.lifecycle.Detachable
import country.code.CountryCode
import io.reactivex.rxjava3.core.Single

interface CountryCodesInteractor : Detachable {

    fun getAllCountryCodesList(): List<CountryCode>

    fun getFilteredCountryCodesList(query: String? = null): Single<List<CountryCode>>

    fun setCountryCodesList(countryCodesList: List<CountryCode>?)

    override fun detach() = Detachable.DetachHelper.detach(this)

}
