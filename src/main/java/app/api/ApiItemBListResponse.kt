package app.api

import api3.ErrorResponse

/**
 * Each element is a ModelSource.AccountResponse; an absent "data" yields a null list.
 */
class ApiItemBListResponse(
	val data: List<ModelSource.AccountResponse>? = null
) : ErrorResponse()
