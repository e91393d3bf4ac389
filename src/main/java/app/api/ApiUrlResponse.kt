/*
 * Wraps a response whose data holds one URL read from "url".
 */
package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

class ApiUrlResponse(
	val data: Data? = null
) : ErrorResponse(){
	data class Data(
		@SerializedName("url") val url: String? = null
	)
}
