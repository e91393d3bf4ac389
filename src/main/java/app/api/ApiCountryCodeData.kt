/*
 * Holds the country list read from the JSON key "countries".
 */
package app.api

import app.country.ApiCountryCode
import com.google.gson.annotations.SerializedName

data class ApiCountryCodeData(
	@SerializedName("countries") val countryList : List<ApiCountryCode>? = null
)
