/*
 * A cart command with a nullable coupon code and success and failure command lists.
 */
package app.action

data class CartSetCouponCommand(
	val code: String?,
	val success: List<Command>?,
	val failure: List<Command>?
): Command
