package com.bribenor.domain.usecase.product

import app.cart3.CartProduct
import app.cart3.Order
import resource.Resource
import io.reactivex.rxjava3.core.Single
import product.Product
import product.ProductTier
import product.TierSelection
import ui.component.BaseComponent

interface ProductUseCase {
    /**
     * Unlike calculatePriceLocal, this returns the price directly instead of through a Single.
     */
    fun calculatePrice(
        product: Product,
        selectedTierOptionCodesMap: Map<String, List<String>>
    ): Double

    fun calculatePriceLocal(
        product: Product,
        selectedTierOptionCodesMap: Map<String, List<String>>
    ): Single<Double>

    fun calculatePriceRemote(
        shopId: Long?,
        products: List<CartProduct>?
    ): Single<Resource<Double>>

    fun getBottomComponents(
        cart: Order,
        type: String?
    ): Single<Resource<BaseComponent>>

    /**
     * The add-to-cart flow origin (note) and the uuid of the cart product being edited default to
     * null, so callers that have neither pass the first six arguments only.
     */
    fun convertToCartProduct(
        product: Product,
        quantity: Int,
        productId: Long?,
        comment: String,
        price: Double,
        selectedTierOptionCodesMap: Map<String, List<String>>,
        note: String? = null,
        uuid: String? = null,
    ): CartProduct

    fun getNextEmptyRequiredTier(
        product: Product,
        selectedTierOptionCodesMap: MutableMap<String, List<String>>
    ): TierSelection?

    fun getOffer(
        shopId: Long?,
        offerId: Long
    ): Single<Resource<*>>

    /**
     * A product by its code in a shop (with an optional slug and offer line), or by [url].
     */
    fun getProduct(
        shopId: Long?,
        code: String?,
        variant: String?,
        offerId: Long?,
        orderUuid: String?
    ): Single<Resource<Product>>

    fun getSelectedValues(
        product: Product,
        cartProduct: CartProduct?
    ): MutableMap<String, List<String>>

    /**
     * Returns a Product, so callers use the result rather than the argument.
     */
    fun sortProductTiers(product: Product): Product

    /**
     * Nothing is returned, so the update can only show through the passed selectedOptions map.
     */
    fun updateSelectedOptionsForTier(
        product: Product,
        selectedTierOptionCodesMap: MutableMap<String, List<String>>,
        tier: ProductTier,
        selectedOptions: List<String>
    )
}
