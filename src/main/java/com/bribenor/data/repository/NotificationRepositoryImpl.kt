/*
 * Loads notifications for a page type from NotificationService, building the request from
 * location, id range, page cursor and order. The response is mapped on the IO scheduler into a
 * Resource holding a list of DomainNotification. Any stream failure becomes an Error with code
 * error_empty_data.
 */
package com.bribenor.data.repository

import app.cart3.Order
import ui.component.DomainNotification
import com.bribenor.domain.repository.NotificationRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.network.api.NotificationService
import api.request.ApiNotificationRequest
import resource.Resource
import resource.Resource.Error
import resource.Resource.Success
import app.api.ApiNotificationsResponse

class NotificationRepositoryImpl(
    private val service: NotificationService
) : NotificationRepository {

    override fun getNotifications(
        screen: DomainNotification.PageType,
        latitude: Double?,
        longitude: Double?,
        fromId: Long?,
        toId: Long?,
        pageCursor: String?,
        order: Order?
    ): Single<Resource<*>> =
        service.getNotifications(
            ApiNotificationRequest.generateRequest(
                screen,
                latitude,
                longitude,
                fromId,
                toId,
                pageCursor,
                order
            )
        )
            .subscribeOn(Schedulers.io())
            .map {
                handleNotificationsResponse(it)
            }
            .onErrorReturn {
                Error<Nothing>("error_empty_data")
            }

    private fun handleNotificationsResponse(response: ApiNotificationsResponse): Resource<*> =
        if (response.isSuccess) {
            // A successful response gives Success of a list, which is empty when data or
            // apiNotifications is null. Entries whose conversion returns null, or a component that
            // is not a DomainNotification, are dropped.
            Success(
                response.data?.apiNotifications?.mapNotNull {
                    it.toDomainComponent()
                }?.filterIsInstance<DomainNotification>() ?: listOf()
            )
        } else Error<Any>(
            response.errorCode,
            response.message
        )
}
