package app.mapping3

import app.cart2.ApiValidatedCart
import app.cart3.ValidatedCart

// Maps only messages that have a uuid and a non-empty description
fun ApiValidatedCart.Message.toDomainModel(): ValidatedCart.Message? {
    // Local copies let the null checks smart-cast, so the constructor receives non-null values.
    val uuid = this.uuid
    val description = this.description
    if (uuid != null && description != null && description.isNotEmpty()) {
        return ValidatedCart.Message(
            uuid = uuid,
            mode = mode,
            description = description
        )
    } else {
        return null
    }
}
