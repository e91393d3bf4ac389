/*
 * Holds one offer hit from a search with its shop and optional badge. Price defaults to 0.00, and
 * uuid defaults to a new random UUID that data-class equality also compares.
 */
package domain3

import app.cart3.DomainShopInfo
import badge.Badge
import java.util.UUID

data class OfferSearchResult(
    override val uuid: String = UUID.randomUUID().toString(),
    val id: Long,
    val title: String = "",
    val description: String? = null,
    val price: Double = 0.00,
    val logo: String? = null,
    val badge: Badge? = null,
    override val shop: DomainShopInfo,
    val tag: String? = null,
    val mode: String? = null,
    val image: String? = null,
    val imageBlurHash: String? = null,
    val minimumPrice: String? = null,
    val showDiscount: Boolean = false,
) : SearchResultItem()
