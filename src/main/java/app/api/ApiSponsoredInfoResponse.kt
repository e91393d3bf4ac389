/*
 * Extends ErrorResponse, carrying an optional ApiSponsoredInfo under data, null by default.
 */
package app.api

import api3.ErrorResponse
import api4.ApiSponsoredInfo

data class ApiSponsoredInfoResponse(val data: ApiSponsoredInfo? = null) : ErrorResponse()
