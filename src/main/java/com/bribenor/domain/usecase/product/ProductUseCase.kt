package com.bribenor.domain.usecase.product

import app.cart3.CartProduct
import app.cart3.Order
import resource.Resource
import io.reactivex.rxjava3.core.Single
import product.Product
import product.ProductTier
import product.TierSelection

interface ProductUseCase {
    /**
     * Unlike calculatePriceLocal, this returns the price directly instead of through a Single.
     */
    fun calculatePrice(
        product: Product,
        selectedOptions: MutableMap<String, List<String>>
    ): Double

    fun calculatePriceLocal(
        product: Product,
        selectedOptions: MutableMap<String, List<String>>
    ): Single<Double>

    fun calculatePriceRemote(
        shopId: Long?,
        cartProducts: List<CartProduct>
    ): Single<Resource<*>>

    fun getBottomComponents(
        order: Order,
        locale: String
    ): Single<Resource<*>>

    /**
     * selectedVariantId has a default but language after it does not, so callers that skip the
     * variant must name later arguments.
     */
    fun convertToCartProduct(
        product: Product,
        quantity: Int,
        fingerPrint: Long?,
        note: String,
        price: Double,
        selectedOptions: MutableMap<String, List<String>>,
        selectedVariantId: String? = null,
        language: String,
    ): CartProduct

    fun getNextEmptyRequiredTier(
        product: Product,
        selectedOptions: MutableMap<String, List<String>>
    ): TierSelection?

    fun getOffer(
        shopId: Long?,
        offerId: Long
    ): Single<Resource<*>>

    fun getProduct(
        shopId: Long?,
        productId: String,
        language: String,
        menuId: Long?,
        vertical: String
    ): Single<Resource<*>>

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
        selectedOptions: MutableMap<String, List<String>>,
        tier: ProductTier,
        clickedOptions: List<String>
    )
}
