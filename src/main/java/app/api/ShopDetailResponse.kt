/*
 * Carries one order summary as data, and extends ErrorResponse.
 */
package app.api

import api3.ErrorResponse
import dto.OrderSummaryDto

class ShopDetailResponse(
    val data: OrderSummaryDto? = null
) : ErrorResponse()
