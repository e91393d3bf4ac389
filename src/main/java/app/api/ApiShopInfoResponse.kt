package app.api

import api3.ErrorResponse
import api4.ApiShopInfoModel
import com.google.gson.annotations.SerializedName

/**
 * A shop's profile information.
 */
class ApiShopInfoResponse(
    @SerializedName("data") val data: ApiShopInfoModel? = null
) : ErrorResponse()
