package gr.bribenor.com.clickdelivery.data.model.response

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

/**
 * The answer to accepting a jalnetec offer: whether the server took the acceptance.
 */
class JalnetecAcceptResponse(
    @SerializedName("accepted") val isAccepted: Boolean = false
) : ErrorResponse()
