package gr.bribenor.com.clickdelivery.data.model.response

import api3.ErrorResponse

/**
 * The answer to a coupon check on a cart; callers read only its status, error code and message.
 */
class CouponValidationResponse : ErrorResponse()
