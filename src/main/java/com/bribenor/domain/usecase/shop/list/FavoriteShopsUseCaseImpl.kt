/*
 * Marks and unmarks favorite shops through the catalog repository by passing a true or false flag,
 * and reads the favorites list from the shop repository. Each method forwards one call and returns
 * its result unchanged.
 */
package com.bribenor.domain.usecase.shop.list

import com.bribenor.domain.repository.CatalogRepository
import com.bribenor.domain.repository.ShopRepository

/**
 * Implementation of [FavoriteShopsUseCase].
 */
class FavoriteShopsUseCaseImpl(
    private val shopListRepository: ShopRepository,
    private val shopProfileRepository: CatalogRepository
) : FavoriteShopsUseCase {
    override suspend fun addShopToFavorites(shopId: Long) =
        shopProfileRepository.setFavoriteShop(shopId, true)

    override suspend fun removeShopFromFavorites(shopId: Long) =
        shopProfileRepository.setFavoriteShop(shopId, false)

    override suspend fun getFavoriteShops(shopId: Long) =
        shopListRepository.getFavoriteShops(shopId)
}
