/*
 * Indexes a product list by code; when two products share a code, the later one wins.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import io.reactivex.rxjava3.functions.Function
import product.Product

object CartByCodeMapper : Function<List<Product>, Map<String, Product>> {
    override fun apply(it: List<Product>) = it.associateBy { it.code }
}
