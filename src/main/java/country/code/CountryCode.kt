package country.code

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A country's calling code (such as "+30"), with its name, ISO code and flag. */
@Parcelize
data class CountryCode(
    val isoCode: String = "",
    val countryName: String,
    val countryCode: String,
    val selected: Boolean = false,
    val countryFlag: String,
) : Parcelable
