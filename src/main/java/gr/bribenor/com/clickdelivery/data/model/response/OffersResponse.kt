package gr.bribenor.com.clickdelivery.data.model.response

import api3.ErrorResponse
import app.cart3.OffersInfo
import com.google.gson.annotations.SerializedName

/**
 * The offers (jalnetec) the backend has for the user; jalnetec is null when there are none.
 */
class OffersResponse(
    @SerializedName("data")
    val jalnetec: OffersInfo? = null
) : ErrorResponse()
