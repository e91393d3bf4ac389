package app.network.api

import api.request.ApiNotificationRequest
import app.api.ApiNotificationsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * In-app notifications for one screen (the request's view) and place.
 */
interface NotificationService {

    @POST("/v3/notifications")
    fun getNotifications(@Body notificationRequest: ApiNotificationRequest): Single<ApiNotificationsResponse>
}
