package com.bribenor.domain.usecase.shop.list

import resource.Resource
import filter.Filter

import io.reactivex.rxjava3.core.Single

/**
 * A use case interface for getting info about shops.
 */
interface ShopListUseCase {
    /**
     * Get ui components for app top of the screen like header or carousel.
     *
     * @param view - view for which the header components are requested
     *
     * @return Single of [Resource] which will be contained list of ui components
     */
    fun getHeaderData(view: String): Single<Resource<*>>

    /**
     * By default header data is not fetched and no cursor is sent. Implementations take these
     * defaults and cannot redeclare them.
     */
    fun getShopListComponents(
        latitude: Double?,
        longitude: Double?,
        query: String?,
        filters: List<Filter>,
        sort: String?,
        fetchHeaderData: Boolean = false,
        cursor: String? = null,
    ): Single<Resource<*>>
}
