/*
 * Autocomplete entry for a single shop, with a random uuid by default.
 */
package domain3

import app.cart3.DomainShopInfo
import java.util.UUID

data class ShopAutoCompleteItem(
    val shop: DomainShopInfo,
    override val uuid: String = UUID.randomUUID().toString()
) : CuisineSearchItem()
