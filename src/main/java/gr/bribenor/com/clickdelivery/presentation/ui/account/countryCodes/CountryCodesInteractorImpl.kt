/*
 * Keeps the last country code list in memory and leaves filtering to the configuration use case.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.countryCodes

import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import country.code.CountryCode
import io.reactivex.rxjava3.core.Single

class CountryCodesInteractorImpl(private val configurationUseCase: ConfigurationUseCase) : CountryCodesInteractor {

    // PRIVATE
    private var countryCodesList: List<CountryCode> = emptyList()


    override fun getAllCountryCodesList(): List<CountryCode> =
            countryCodesList

    override fun getFilteredCountryCodesList(query: String?) =
            Single.fromCallable { configurationUseCase.getFilteredCountryCodes(countryCodesList, query) }

    override fun setCountryCodesList(countryCodesList: List<CountryCode>?) {
        // A null list is stored as empty, so later reads and filters never see null.
        this.countryCodesList = countryCodesList ?: emptyList()
    }

}
