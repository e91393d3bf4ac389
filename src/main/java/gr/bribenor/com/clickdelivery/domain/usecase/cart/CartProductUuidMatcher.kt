/*
 * Matches a cart item when it is a product whose uuid equals that of the given product.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import app.cart3.CartModels
import app.cart3.CartProduct

class CartProductUuidMatcher(private val cartProduct: CartProduct) : (CartModels) -> Boolean {
    override fun invoke(item: CartModels) = (item as? CartProduct)?.uuid == cartProduct.uuid
}
