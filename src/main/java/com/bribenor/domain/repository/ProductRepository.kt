package com.bribenor.domain.repository

import app.cart3.CartProduct
import app.cart3.Order
import io.reactivex.rxjava3.core.Single
import resource.Resource

interface ProductRepository : CacheableRepository {

    /**
     * Only shopId and combosCategoryId may be null. The three strings must always be supplied.
     */
    fun getProduct(
        shopId: Long?,
        productUuid: String,
        collectionUuid: String,
        combosCategoryId: Long?,
        source: String
    ): Single<Resource<*>>

    fun getOffer(vendorId: Long?, offerId: Long): Single<Resource<*>>


    fun calculatePrice(storeId: Long?, cartProducts: List<CartProduct>): Single<Resource<*>>

    fun getProductBottomComponents (order: Order, screen: String):Single<Resource<*>>
}
