package gr.bribenor.com.clickdelivery.domain.mapper.extensions

import domain.combo.ViewTextString
import product.Product

/**
 * Product modifiers shown on the product screen: the message of the product's combo offer, or
 * null when the product has no combo or the combo carries no message.
 */
object Modifier {
    fun getComboMessage(product: Product): ViewTextString? =
        product.combo?.message?.let { ViewTextString(it) }
}
