/*
 * Error-aware response whose data carries an order tracking object.
 */
package app.api

import api.userorder.ApiOrderTracking
import api3.ErrorResponse

class ApiPayloadCResponse(
	val data: ApiOrderTracking? = null
) : ErrorResponse()
