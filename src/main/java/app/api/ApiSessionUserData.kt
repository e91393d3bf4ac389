/*
 * Pairs a session id with the user record from one payload.
 */
package app.api

import com.google.gson.annotations.SerializedName
import dto.UserDto

class ApiSessionUserData(
	@SerializedName("session_id") val sessionId: String? = null,
	@SerializedName("user") val user: UserDto? = null
)
