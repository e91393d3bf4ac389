/*
 * Edits one saved address and loads the country codes its phone needs. Call init first, because
 * the address is held in a lateinit field that both saveAddress and the phone splitting read.
 * getViewPhoneNumber fetches the codes, caches any non-empty list, and splits the stored phone
 * into a country code and a local number. getCountryCodes returns that cache when it has entries
 * and otherwise fetches again. saveAddress copies the form fields onto the address and sends the
 * update on the IO scheduler.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.details

import address.Address
import country.code.CountryCode
import resource.Resource
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.data.model.AddressDetails
import gr.bribenor.com.clickdelivery.data.model.ViewPhoneNumber
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class AddressDetailsInteractorImpl(private val addressUseCase: AddressUseCase,
                                   private val userUseCase: UserUseCase,
                                   private val configurationUseCase: ConfigurationUseCase) : AddressDetailsInteractor {

    override fun init(address: Address) {
        this.address = address
    }

    /**
     * A fetch made here does not fill the cache; only getViewPhoneNumber stores a list.
     */
    override fun getCountryCodes(): Single<List<CountryCode>> {
            return if (countryCodesData.isNotEmpty()) {
                Single.just(countryCodesData)
            } else {
                countryCodesObservable
            }
        }

    override fun getViewPhoneNumber(): Single<Resource<ViewPhoneNumber>> {
        return countryCodesObservable
                .map { countryCodes ->
                    if (countryCodes.isNotEmpty()) {
                        countryCodesData = countryCodes
                        return@map Resource.Success(getViewPhoneNumber(countryCodes))
                    }
                    // An error Resource from the use case also ends here, because
                    // CountryCodesExtractor turns its missing data into an empty list.
                    return@map Resource.Error<ViewPhoneNumber>("error_empty_data")
                }
    }

    override fun saveAddress(viewAddressDetails: AddressDetails): Single<Resource<Address>> {
        val address = address.copy(floor = viewAddressDetails.floor, doorbellName = viewAddressDetails.doorbell,
                phone = viewAddressDetails.phoneNumberFull, details = viewAddressDetails.comment,
                label = viewAddressDetails.label)
        // The result of isUserLoggedIn is passed as the token argument of updateAddress.
        val bearerToken = userUseCase.isUserLoggedIn()
        return addressUseCase.updateAddress(address, bearerToken)
                .subscribeOn(Schedulers.io())
    }

    // Only the first field is required to continue
    override fun shouldEnableContinueButton(floor: String?, doorbell: String?, phoneNumber: String?): Boolean {
        // A null or empty floor disables the button, but whitespace such as " " enables it.
        return (!(floor == null || floor.isEmpty()))
    }

    // Splits the stored phone into its country code and the local number after it
    private fun getViewPhoneNumber(countryCodes: List<CountryCode>): ViewPhoneNumber {
        val phone = address.phone
        // Example: phone "+306912345678" matched to code "+30" gives numLength 3 and local number
        // "6912345678". With no match numLength is 0, so the whole phone is kept.
        val countryCode = configurationUseCase.findCurrentCountryCodeForPhone(countryCodes, phone)
        val numLength = if (phone.isEmpty()) 0 else countryCode?.countryCode?.length ?: 0
        // An empty phone gives a null local number rather than "".
        val localPhoneNumber = if (phone.isEmpty()) null else phone.substring(numLength)
        return ViewPhoneNumber(localPhoneNumber, countryCode?.countryCode, countryCode?.countryFlag)
    }

    /**
     * Each read builds a new Single, so every subscription makes a new request.
     */
    private val countryCodesObservable: Single<List<CountryCode>>
        get() {
            return configurationUseCase.countryCodes
                    .subscribeOn(Schedulers.io())
                    .map(CountryCodesExtractor)
        }

    private var countryCodesData = listOf<CountryCode>()

    private lateinit var address: Address

    private object CountryCodesExtractor : Function<Resource<List<CountryCode>>, List<CountryCode>> {
        override fun apply(t: Resource<List<CountryCode>>) = t.data ?: emptyList()
    }
}
