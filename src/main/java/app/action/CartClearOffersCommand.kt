/*
 * A cart command holding nullable success and failure command lists.
 */
package app.action

data class CartClearOffersCommand(
	val success: List<Command>?,
	val failure: List<Command>?
): Command
