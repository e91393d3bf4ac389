/*
 * Wraps a response whose data carries a client id, a token and config left as raw JSON.
 */
package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

class ApiConfigResponse(
	val data: Data? = null
) : ErrorResponse(){
	data class Data(
		@SerializedName("client_id") val clientId: String? = null,
		val token: String? = null,
		val config: JsonElement? = null
	)
}
