package gr.bribenor.com.clickdelivery.data.model.response

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

/**
 * The answer to a coupon check: the discount the coupon gives, or an error with the server's
 * message.
 */
class CouponValidationResponse(
    @SerializedName("discount")
    val discount: Double? = null
) : ErrorResponse() {

    val isError: Boolean
        get() = !isSuccess
}
