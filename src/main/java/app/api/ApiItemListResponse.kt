/*
 * Error-aware response whose data is a nullable list of card responses.
 */
package app.api

import api3.ErrorResponse

class ApiItemListResponse(val data: List<model.CardResponse>? = null) : ErrorResponse()
