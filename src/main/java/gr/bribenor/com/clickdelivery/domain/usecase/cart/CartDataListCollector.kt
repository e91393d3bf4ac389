/*
 * Turns an array of resource results into the products they carry, skipping any resource whose
 * data is null.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import io.reactivex.rxjava3.functions.Function
import product.Product
import resource.Resource

object CartDataListCollector : Function<Array<Any?>, List<Product>> {
    override fun apply(it: Array<Any?>) =
        (it.toList() as? List<Resource<Product>>)?.mapNotNull { it.data }
            ?: emptyList()
}
