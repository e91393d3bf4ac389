package app.api.command

import app.action.Action
import app.action.Command
import app.action.EmptyDomainCommand
import app.action.TriggerCommand
import app.action.TriggerType

internal data class ApiTriggerCommand(
    private val action: String?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?,
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // A missing action or a missing list makes the whole command null, so a parent's
        // mapNotNull silently drops it.
        if (action == null || success == null || failure == null) {
            return null
        }

        // Each known action value maps to an Action instance; these branches take no extra data.
        val type: Action = when (action) {
            TriggerType.REFRESH.value ->
                Action.Refresh()

            TriggerType.AUTHENTICATION.value -> {
                Action.Authentication()
            }

            TriggerType.USER_ADDRESSES.value -> {
                Action.UserAddresses()
            }

            TriggerType.RESET_ADDRESS.value -> {
                Action.ResetAddress()
            }

            TriggerType.ADD_CREDIT_CARD.value -> {
                Action.AddCreditCard()
            }

            TriggerType.SHOW_DELIVERY_COST_TIERS.value -> {
                Action.GetDeliveryCostTiers()
            }

            TriggerType.SELECT_PAYMENT_METHOD.value -> {
                Action.SelectPaymentMethod()
            }

            else -> {
                // Unknown action strings yield EmptyDomainCommand rather than null, so the entry
                // survives a parent's mapNotNull.
                return EmptyDomainCommand()
            }
        }

        return TriggerCommand(
            success = success.mapNotNull { it.toDomainCommand() },
            failure = failure.mapNotNull { it.toDomainCommand() },
            action = type
        )
    }
}
