/*
 * Wraps one optional ApiProduct under data and extends ErrorResponse.
 */
package app.api

import api3.ErrorResponse
import app.product.api.ApiProduct

class ApiDataWrapperResponse(val data: ApiProduct? = null) : ErrorResponse()
