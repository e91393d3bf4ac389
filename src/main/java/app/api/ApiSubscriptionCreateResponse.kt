/*
 * Extends ErrorResponse, carrying an optional ApiSubscriptionCreate under data, null by default.
 */
package app.api

import api.subscription.ApiSubscriptionCreate
import api3.ErrorResponse

data class ApiSubscriptionCreateResponse(val data: ApiSubscriptionCreate? = null) : ErrorResponse()
