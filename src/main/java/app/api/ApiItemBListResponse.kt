package app.api

import api3.ErrorResponse

/**
 * Each element is a model.AccountResponse; an absent "data" yields a null list.
 */
class ApiItemBListResponse(
	val data: List<model.AccountResponse>? = null
) : ErrorResponse()
