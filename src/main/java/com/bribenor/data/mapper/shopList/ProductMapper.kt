/*
 * Converts between the cached PopularItemEntity and the PopularProduct domain model by copying
 * fields one to one.
 */
package com.bribenor.data.mapper.shopList

import app.shop2.PopularItemEntity
import product.PopularProduct

fun PopularItemEntity.toDomainModel(): PopularProduct {
    // A null showDiscount stored in the entity is read as false, so the domain model always gets a
    // definite value.
    return PopularProduct(
        id = id,
        image = image,
        name = name,
        price = price,
        priceWithoutDiscount = priceWithoutDiscount,
        priceText = priceText,
        trackingProductId = trackingProductId,
        badge = badge,
        showDiscount = showDiscount ?: false
    )
}

fun PopularProduct.toEntity(shopId: Long): PopularItemEntity {
    return PopularItemEntity(
        id = id,
        name = name,
        price = price,
        priceWithoutDiscount = priceWithoutDiscount,
        image = image,
        badge = badge,
        priceText = priceText,
        trackingProductId = trackingProductId,
        shopId = shopId,
        showDiscount = showDiscount
    )
}
