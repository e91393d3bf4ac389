/*
 * Predicate telling whether an attribute id equals the id of any valid attribute given at
 * construction; an empty list matches nothing.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import app.cart2.ApiValidatedCart.CartAttribute

class CartAttributeIdFilter(private val validAttributes: List<CartAttribute>) : (String) -> Boolean {
    override fun invoke(attrId: String) = validAttributes.map { it.id }.contains(attrId)
}
