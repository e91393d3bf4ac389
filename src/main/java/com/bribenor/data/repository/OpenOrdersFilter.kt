/*
 * Reduces a resource of orders to its open ones; a resource whose data is null yields an empty
 * list instead.
 */
package com.bribenor.data.repository

import resource.Resource
import domain.order.UserOrder
import io.reactivex.rxjava3.functions.Function

internal object OpenOrdersFilter : Function<Resource<List<UserOrder>>, List<UserOrder>> {

    override fun apply(userOrderListResource: Resource<List<UserOrder>>): List<UserOrder> {
        return userOrderListResource.data?.filter(UserOrder::isOpen) ?: emptyList()
    }
}
