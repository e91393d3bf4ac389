package country

import app.country.ApiCountryCode
import country.code.CountryCode

/** Maps the server's country calling codes to the app's. */
object CountryMapper {

    /** The default country comes back selected; missing texts become empty. */
    fun toDomainModel(apiCountryCode: ApiCountryCode): CountryCode = CountryCode(
        countryName = apiCountryCode.countryName.orEmpty(),
        countryCode = apiCountryCode.countryCode.orEmpty(),
        selected = apiCountryCode.isDefault ?: false,
        countryFlag = apiCountryCode.countryFlag.orEmpty(),
    )
}
