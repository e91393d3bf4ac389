/*
 * Catalog parameters: body is required, and categorySlug is the only mutable field.
 */
package app.action

import app.cart3.ShopViewType

data class CatalogParameters(
	val body: String,
	val title: String?,
	val shopId: Long?,
	val slug: String?,
	val view: ShopViewType?,
	var categorySlug: String? = null
)
