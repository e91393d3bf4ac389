/*
 * Wraps a response whose data holds a single nullable token read from "token".
 */
package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

class ApiTokenResponse(
	val data: Data? = null
) : ErrorResponse(){

	data class Data(
		@SerializedName("token") val token: String? = null,
	)
}
