/*
 * Holds one item hit from a search, tied to its shop. Each instance gets a fresh random uuid
 * unless one is passed, so otherwise equal hits differ under equals.
 */
package domain3

import app.cart3.DomainShopInfo
import java.util.UUID

data class ItemSearchResult(
    override val uuid: String = UUID.randomUUID().toString(),
    override val shop: DomainShopInfo,
    val itemId: Long,
    val title: String = "",
    val terms: String? = null,
    val description: String? = null,
    val itemCode: String? = null,
    val price: Double = 0.00,
    val image: String? = null,
    val imageBlurHash: String? = null,
    val minimumPrice: String? = null,
    val trackingProductId: String? = null,
    val showDiscount: Boolean = false,
) : SearchResultItem()
