/*
 * Wraps a response whose data holds the session id read from "session_id".
 */
package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

class ApiSessionResponse(
	val data: Data? = null
) : ErrorResponse(){
	data class Data(
		@SerializedName("session_id") val sessionId: String? = null
	)
}
