/*
 * Maps the API unset-coupon command to the domain command, passing the code through as given and
 * converting nested success and failure lists.
 */
package app.api.command

import app.action.CartUnsetCouponCommand
import app.action.Command

data class ApiCartUnsetCouponCommand(
    private val code: String?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // Unconvertible nested commands are skipped, so the result may be shorter than the input
        // or empty.
        val successCommands = success?.mapNotNull { it.toDomainCommand() }
        val failureCommands = failure?.mapNotNull { it.toDomainCommand() }

        return CartUnsetCouponCommand(code, successCommands, failureCommands)
    }
}
