/*
 * Error-aware response whose data carries an order state info object.
 */
package app.api

import api.userorder.ApiOrderStateInfo
import api3.ErrorResponse

class ApiPayloadBResponse(
	val data: ApiOrderStateInfo? = null
) : ErrorResponse()
