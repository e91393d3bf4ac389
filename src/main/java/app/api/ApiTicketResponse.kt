/*
 * Wraps a response whose data holds one ticket URL read from "ticketUrl".
 */
package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName

class ApiTicketResponse(
	val data: Data? = null
) : ErrorResponse(){

	data class Data(
		@SerializedName("ticketUrl") val ticketUrl: String? = null,
	)
}
