/*
 * Extends ErrorResponse, carrying an optional ApiRatingsSummary under data, null by default.
 */
package app.api

import api2.ApiRatingsSummary
import api3.ErrorResponse

data class ApiShopRatingResponse(val data: ApiRatingsSummary? = null) : ErrorResponse()
