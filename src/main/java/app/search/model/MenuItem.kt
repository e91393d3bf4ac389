/*
 * Wraps products, offers and their cart counterparts behind one sealed type, so callers read and
 * edit id, name and description without checking the kind. Each property dispatches with a when
 * over the four subclasses, and the setters write through to the wrapped object.
 */
package app.search.model

import app.cart3.CartOffer
import app.cart3.CartProduct
import offer.Offer
import product.Product

/**
 * quickAddIsEnabled is mutable and set through the base constructor, and isValid defaults to true
 * only for cart products.
 */
sealed class MenuItem(var quickAddIsEnabled: Boolean) {
    class ProductItem(val product: Product, quickAddIsEnabled: Boolean): MenuItem(quickAddIsEnabled)
    class OfferItem(val offer: Offer, quickAddIsEnabled: Boolean): MenuItem(quickAddIsEnabled)
    class CartProductItem(val cartProduct: CartProduct, quickAddIsEnabled: Boolean, val isValid: Boolean = true): MenuItem(quickAddIsEnabled)
    class CartOfferItem(val cartOffer: CartOffer, quickAddIsEnabled: Boolean, val isValid: Boolean):
        MenuItem(quickAddIsEnabled)

    /**
     * For a cart offer without an offer, the nullable id goes through toString and gives the text
     * "null".
     */
    val id: String
        get() = when (this) {
            is ProductItem -> product.code
            is OfferItem -> offer.id.toString()
            is CartProductItem -> cartProduct.productId
            is CartOfferItem -> cartOffer.offer?.id.toString()
        }

    var name: String
        get() = when (this) {
            is ProductItem -> product.name
            is OfferItem -> offer.title
            is CartProductItem -> cartProduct.name
            is CartOfferItem -> cartOffer.offer?.title ?: ""
        }
        set(value) {
            // When a cart offer has no offer, the safe call skips the assignment, so the new name
            // is dropped.
            when (this) {
                is ProductItem -> product.name = value
                is OfferItem -> offer.title = value
                is CartProductItem -> cartProduct.name = value
                is CartOfferItem -> cartOffer.offer?.title = value
            }
        }

    var description: String
        get() = when (this) {
            is ProductItem -> product.description.orEmpty()
            is OfferItem -> offer.description.orEmpty()
            is CartProductItem -> cartProduct.description.orEmpty()
            is CartOfferItem -> cartOffer.offer?.description ?: ""
        }
        set(value) {
            when (this) {
                is ProductItem -> product.description = value
                is OfferItem -> offer.description = value
                is CartProductItem -> cartProduct.description = value
                is CartOfferItem -> cartOffer.offer?.description = value
            }
        }
}
