/*
 * Wraps optional autocomplete results under data and extends ErrorResponse.
 */
package app.api

import api3.ErrorResponse

class ApiDataResponse(val data: ApiAutoCompleteResults? = null) : ErrorResponse()
