/*
 * Request body carrying one shop id, serialized by Gson as shop_id.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiCartRequest(@SerializedName("shop_id") private val shopId: Long)
