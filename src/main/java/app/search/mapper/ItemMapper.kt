package app.search.mapper

import api4.ApiBaseModel
import app.product.api.ApiProduct
import app.search.model.CartItem
import offers.ApiOffer

/** Maps the catalogue's items (products and offers) to the app's. */
object ItemMapper {

    /** An item of any other kind, or one its own mapping rejects, maps to null. */
    fun toDomainModel(item: ApiBaseModel): CartItem? = when (item) {
        is ApiProduct -> item.toDomainModel()
        is ApiOffer -> item.toDomainModel()
        else -> null
    }
}
