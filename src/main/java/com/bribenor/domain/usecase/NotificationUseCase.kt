/*
 * Passes notification queries for a screen straight to NotificationRepository and returns its
 * Single<Resource<*>> unchanged.
 */
package com.bribenor.domain.usecase

import app.cart3.Order
import com.bribenor.domain.repository.NotificationRepository
import ui.component.DomainNotification
import io.reactivex.rxjava3.core.Single
import resource.Resource

/**
 * Use-Case class that covers all the business scenarios for notifications
 */
class NotificationUseCase(private val repository: NotificationRepository) {

    /**
     * Only screen is required; location, shop, product, search query and order all default to
     * null, so each caller supplies just the context it has.
     */
    fun getNotifications(
        screen: DomainNotification.PageType,
        currentLat: Double? = null,
        currentLon: Double? = null,
        shopId: Long? = null,
        productId: Long? = null,
        queryForSearchScreen: String? = null,
        order: Order? = null
    ): Single<Resource<*>> {
        return repository.getNotifications(
            screen,
            currentLat,
            currentLon,
            shopId,
            productId,
            queryForSearchScreen,
            order
        )
    }

}
