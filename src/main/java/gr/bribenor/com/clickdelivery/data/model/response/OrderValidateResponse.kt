/*
 * Holds the response of a cart validation: the validated cart, plus the error fields it inherits
 * from ErrorResponse.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import api3.ErrorResponse
import app.cart2.ApiValidatedCart

data class OrderValidateResponse(var data: ApiValidatedCart? = null) : ErrorResponse()
