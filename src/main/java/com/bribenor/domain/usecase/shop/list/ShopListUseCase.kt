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
     * The shop list at the given location (or area), with the selected [filters]. [parameters]
     * is the list's base request JSON and [view] the list's view.
     */
    fun getShopListComponents(
        latitude: Double?,
        longitude: Double?,
        areaSlug: String?,
        filters: List<Filter>,
        parameters: String?,
        view: String?,
    ): Single<Resource<*>>
}
