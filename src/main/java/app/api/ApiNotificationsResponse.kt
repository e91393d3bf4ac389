package app.api

import api3.ErrorResponse
import com.google.gson.annotations.SerializedName
import notifications.Notification2

class ApiNotificationsResponse(
	val data: ApiNotificationsData? = null
) : ErrorResponse(){
	class ApiNotificationsData(
		@SerializedName("notifications") val apiNotifications: List<Notification2>? = null
	)
}
