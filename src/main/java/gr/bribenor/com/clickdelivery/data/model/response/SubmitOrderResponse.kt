package gr.bribenor.com.clickdelivery.data.model.response

import api3.ErrorResponse
import app.payment.RedirectMetadata
import com.google.gson.annotations.SerializedName

/**
 * The answer to an order submit: the new order's id, or, for a card that needs 3-D Secure, the
 * redirect data with errorCode "redirect".
 */
class SubmitOrderResponse(
    @SerializedName("order_id") var orderId: String? = null,
    @SerializedName("redirect_metadata") var redirectMetadata: RedirectMetadata? = null,
    @SerializedName("redirect_url") var redirectUrl: String? = null
) : ErrorResponse()
