package com.bribenor.domain.usecase.shop.list

import app.search.model.FavoriteShop

/**
 * The user's favourite shops: listing them and adding or removing one.
 */
interface FavoriteShopsUseCase {

    suspend fun addShopToFavorites(shopId: Long): Result<Unit>

    suspend fun removeShopFromFavorites(shopId: Long): Result<Unit>

    /**
     * Waits [delayMs] before fetching, so a list reloaded right after a change shows it.
     */
    suspend fun getFavoriteShops(delayMs: Long): Result<List<FavoriteShop>>
}
