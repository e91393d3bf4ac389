/*
 * Declares how notifications for one page type are fetched.
 */
package com.bribenor.domain.repository

import app.cart3.Order
import io.reactivex.rxjava3.core.Single
import ui.component.DomainNotification
import resource.Resource

interface NotificationRepository : CacheableRepository {
    /**
     * Every argument but pageType defaults to null, and the Resource payload type is left open.
     */
    fun getNotifications(
        pageType: DomainNotification.PageType,
        lat: Double? = null,
        lng: Double? = null,
        fromId: Long? = null,
        toId: Long? = null,
        requestId: String? = null,
        order: Order? = null
    ): Single<Resource<*>>
}
