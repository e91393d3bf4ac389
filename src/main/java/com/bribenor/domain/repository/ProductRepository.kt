package com.bribenor.domain.repository

import app.cart3.CartProduct
import app.cart3.Order
import io.reactivex.rxjava3.core.Single
import offer.Offer
import product.Product
import resource.Resource
import ui.component.BaseComponent

interface ProductRepository : CacheableRepository {

    /**
     * A product by its code in a shop (with an optional slug and offer line), or, when [url] is
     * given, by that URL alone.
     */
    fun getProduct(
        shopId: Long?,
        code: String?,
        slug: String?,
        offerLine: Long?,
        url: String?
    ): Single<Resource<Product>>

    fun getOffer(shopId: Long?, offerId: Long): Single<Resource<Offer>>


    fun calculatePrice(shopId: Long?, cartProducts: List<CartProduct>?): Single<Resource<Double>>

    fun getProductBottomComponents (cart: Order, relatedProductId: String?):Single<Resource<BaseComponent>>
}
