/*
 * Maps the API set-coupon command to the domain command, passing the code through as given, null
 * included, with nested lists converted recursively.
 */
package app.api.command

import app.action.CartSetCouponCommand
import app.action.Command

data class ApiCartSetCouponCommand(
    private val code: String?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // mapNotNull drops nested commands that have no domain form, and a null list is kept as
        // null.
        val successCommands = success?.mapNotNull { it.toDomainCommand() }
        val failureCommands = failure?.mapNotNull { it.toDomainCommand() }

        return CartSetCouponCommand(code, successCommands, failureCommands)
    }
}
