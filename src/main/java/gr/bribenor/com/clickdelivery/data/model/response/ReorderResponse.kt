package gr.bribenor.com.clickdelivery.data.model.response

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName
import gr.bribenor.com.clickdelivery.data.model.Order

/**
 * The answer to a reorder request: the order to rebuild the cart from.
 */
class ReorderResponse(
    @SerializedName("reorder")
    val reorder: Order = Order()
) : ErrorResponse()
