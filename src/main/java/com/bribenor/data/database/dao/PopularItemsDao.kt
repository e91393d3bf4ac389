/*
 * Declares storage for a shop's popular items. insertShopItems joins the shop write and the item
 * writes into one deferred Completable, alongside a lookup by shop id and removal of expired
 * shops.
 */
package com.bribenor.data.database.dao

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import app.shop2.PopularItemEntity
import app.shop2.ShopEntity
import app.shop2.ShopPopularItems

interface PopularItemsDao {

    fun insertShopItems(popularItems: ShopPopularItems): Completable {
        // Nothing runs until subscription. The shop is written before its items, and if insertShop
        // throws, the items are skipped and the error reaches the subscriber.
        return Completable.fromAction {
            insertShop(popularItems.shop)
            insertItems(popularItems.popularItems)
        }
    }

    fun deleteShopById(id: Long)

    fun getPopularItems(shopId: Long): Maybe<ShopPopularItems>

    fun insertShop(shop: ShopEntity)

    fun insertItems(items: List<PopularItemEntity>)

    fun clearExpiredShops(expiredBefore: Long)
}
