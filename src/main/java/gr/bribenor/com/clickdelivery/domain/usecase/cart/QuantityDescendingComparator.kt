/*
 * Orders order products from largest to smallest quantity by swapping the arguments to
 * compareValues.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import domain.order.OrderProduct

class QuantityDescendingComparator : Comparator<OrderProduct> {
    override fun compare(o1: OrderProduct, o2: OrderProduct) = compareValues(o2.quantity, o1.quantity)
}
