/*
 * Groups shop lookup keys and display options into one immutable value; shopId, slug, itemCode,
 * offerId and view have no defaults, so callers must pass them, even as null.
 */
package app.action

import app.cart3.ShopViewType

data class ShopProfileParameters(
    val shopId: Long?,
    val slug: String?,
    val itemCode: String?,
    val offerId: Long?,
    val acceptJalnetec: Boolean = false,
    val catalogBody: String? = null,
    val title: String? = null,
    val view: ShopViewType?,
    val cartConfirmResume: Boolean = true,
    val eventOrigin: String? = null,
    val categoryCode: String? = null,
)
