/*
 * Pairs the order products grouped by product id, given at construction, with the products keyed
 * by code that arrive through the mapping function.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import domain.order.OrderProduct
import io.reactivex.rxjava3.functions.Function
import product.Product

class ProductsByIdCombiner(
    private val productsByProductId: Map<String, List<OrderProduct>>
) : Function<Map<String, Product>, Pair<Map<String, List<OrderProduct>>, Map<String, Product>>> {
    override fun apply(productsByCode: Map<String, Product>) = Pair(productsByProductId, productsByCode)
}
