/*
 * Error-aware response whose data field wraps the country code list.
 */
package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

data class ApiCountryCodeResponse(
	@SerializedName("data") val data: ApiCountryCodeData? = null
) : ErrorResponse()
