package messagemappers

import app.cart2.ApiValidatedCart
import app.cart3.ValidatedCart

/** A cart validation message; one without an id or a description is dropped (null). */
fun ApiValidatedCart.Message.toDomainModel(): ValidatedCart.Message? {
    val id = uuid ?: return null
    val text = description ?: return null
    return ValidatedCart.Message(uuid = id, mode = mode, description = text)
}
