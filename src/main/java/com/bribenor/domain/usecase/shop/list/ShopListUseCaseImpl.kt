/*
 * Provides shop list screens with a header, requested at the cart's selected address, and a shop
 * list, whose request goes unchanged to the shop repository.
 */
package com.bribenor.domain.usecase.shop.list

import resource.Resource
import com.bribenor.domain.repository.ShopRepository
import com.bribenor.domain.usecase.CartUseCase
import filter.Filter

import io.reactivex.rxjava3.core.Single

/**
 * Implementation of [ShopListUseCase].
 */
class ShopListUseCaseImpl(
    private val shopListRepository: ShopRepository,
    private val cartUseCase: CartUseCase
) : ShopListUseCase {

    override fun getHeaderData(view: String): Single<Resource<*>> {
        // When no address is selected, both coordinates reach the repository as null, and the
        // header request is still made.
        val address = cartUseCase.selectedAddress()
        return shopListRepository.getHeaderComponents(address?.latitude, address?.longitude, view)
    }

    /**
     * This passes all arguments through unchanged.
     */
    override fun getShopListComponents(
        latitude: Double?,
        longitude: Double?,
        areaSlug: String?,
        filters: List<Filter>,
        parameters: String?,
        view: String?,
    ): Single<Resource<*>> =
        shopListRepository.getShopListComponents(
            latitude = latitude, longitude = longitude, areaSlug = areaSlug,
            filters = filters, parameters = parameters, view = view
        )
}
