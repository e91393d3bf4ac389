/*
 * Flattens cart entries into plain product lines, and decides when two cart entries match so that
 * one can be merged into the other. allProducts expands each offer into copies of its products,
 * repeated once per unit of offer quantity. Offers match when their offer ids match and their
 * product lists match position by position. The updateIfSame functions build on isEqual: on a
 * match they add the incoming quantity to the receiver and return false, and on no match they
 * return true and change nothing.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import app.cart3.CartModels
import app.cart3.CartOffer
import app.cart3.CartProduct

/**
 * Example: an offer with quantity 2 holding products A and B yields A, B, A, B, each copy stamped
 * with the offer's uuid and offer id; entries of other types are dropped.
 */
fun List<CartModels>.allProducts(): List<CartProduct> {
    val products = ArrayList<CartProduct>()
    this.forEach {
        when(it) {
            is CartProduct -> products.add(it)
            is CartOffer -> it.products?.let { o ->
                repeat(it.quantity){ _ ->
                    products.addAll(o.map { oo -> oo.copy(offerUuid = it.uuid, offerId = it.offer?.id) })
                }
            }
            else -> {}
        }
    }
    return products
}

fun CartOffer.isEqual(cartOffer: CartOffer): Boolean {
    // Two null offers count as the same id, but a null product list on the receiver always makes
    // the result false.
    return this.offer?.id == cartOffer.offer?.id && this.products?.isEqual(cartOffer.products) == true
}

fun CartOffer.updateIfSame(cartOffer: CartOffer): Boolean {
    return if (isEqual(cartOffer)) {
        this.quantity += cartOffer.quantity
        false
    } else true
}

fun CartProduct.isEqual(cartProduct: CartProduct): Boolean {
    return productId == cartProduct.productId &&
            comment == cartProduct.comment &&
            offerLine == cartProduct.offerLine &&
            materials?.toList() == cartProduct.materials?.toList()
}

fun CartProduct.updateIfSame(cartProduct: CartProduct): Boolean {
    return if (isEqual(cartProduct)) {
        this.quantity += cartProduct.quantity
        // On a merge the receiver also takes the incoming entry's flowOrigin, so the most recent
        // flow wins.
        this.flowOrigin = cartProduct.flowOrigin
        false
    } else true
}

fun List<CartProduct>.isEqual(others: List<CartProduct>?): Boolean {
    if (others == null) return false
    // Lists are compared by position, so equal products in a different order do not match.
    if (size != others.size) return false
    this.forEachIndexed { index, p ->
        val other = others.getOrNull(index) ?: return false
        if (!p.isEqual(other)) return false
    }
    return true
}
