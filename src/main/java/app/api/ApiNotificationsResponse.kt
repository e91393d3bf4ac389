/*
 * Wraps a response whose data object holds the "notifications" array as a list of components.
 */
package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.component.BaseComponent

class ApiNotificationsResponse(
	val data: ApiNotificationsData? = null
) : ErrorResponse(){
	class ApiNotificationsData(
		@SerializedName("notifications") val apiNotifications: List<BaseComponent>? = null
	)
}
