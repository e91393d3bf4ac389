/*
 * Checkout parameters with a nullable shop and view; cartConfirmResume defaults to true.
 */
package app.action

import app.cart3.ShopViewType

data class CheckoutParameters(
	val shopId: Long?,
	val view: ShopViewType?,
	val cartConfirmResume: Boolean = true
)
