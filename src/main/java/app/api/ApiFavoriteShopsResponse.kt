/*
 * Maps the JSON "data" array straight to a nullable favorite shop list.
 */
package app.api

import api3.ErrorResponse
import api4.FavoriteShop
import com.google.gson.annotations.SerializedName

data class ApiFavoriteShopsResponse(
	@SerializedName("data") val favoriteShops: List<FavoriteShop>? = null
) : ErrorResponse()
