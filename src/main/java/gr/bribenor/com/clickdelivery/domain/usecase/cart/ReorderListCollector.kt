/*
 * Turns an array of reorder responses into the orders they hold, one per response and in the same
 * order as the array.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import gr.bribenor.com.clickdelivery.data.model.Order
import gr.bribenor.com.clickdelivery.data.model.response.ReorderResponse
import io.reactivex.rxjava3.functions.Function

object ReorderListCollector : Function<Array<Any?>, List<Order>> {
    override fun apply(it: Array<Any?>) =
        (it.toList() as? List<ReorderResponse>)?.map { it.reorder } ?: listOf()
}
