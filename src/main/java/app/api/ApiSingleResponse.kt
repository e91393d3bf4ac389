package app.api

import api3.ErrorResponse
import offers.ApiOffer

/**
 * Response class for APIs that return a single object
 */
class ApiSingleResponse(
        val data: ApiOffer? = null
) : ErrorResponse()
