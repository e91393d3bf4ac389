package app.chain

import api3.ErrorResponse
import api4.ApiShopInfoModel
import com.google.gson.annotations.SerializedName

/**
 * The branches of a chain shop, each as a shop of its own.
 */
class ChainShopsResponse(
    @SerializedName("data") val data: Data? = null
) : ErrorResponse() {

    data class Data(
        @SerializedName("shops") val shops: List<ApiShopInfoModel>? = null
    )
}
