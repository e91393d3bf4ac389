/*
 * Wraps the session-and-user payload and exposes its user.
 */
package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName
import dto.UserDto

class ApiUserResponse(
	@SerializedName("data") val data: ApiSessionUserData? = null
) : ErrorResponse() {
	val user: UserDto? get() {
		// A user with no sessionId becomes a copy carrying the payload's session id; otherwise the
		// user is returned as is.
		return data?.run { user?.run { if(sessionId == null) copy(sessionId = data?.sessionId) else null } ?: user }
	}
}
