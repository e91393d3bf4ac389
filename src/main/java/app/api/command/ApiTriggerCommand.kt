package app.api.command

import app.action.Action2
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
        // All three fields are required; missing any one yields null rather than an empty command.
        if (action == null || success == null || failure == null) {
            return null
        }

        // Each known action value maps to an Action2 instance; these branches take no extra data.
        val type: Action2 = when (action) {
            TriggerType.REFRESH.value ->
                Action2.Refresh()

            TriggerType.AUTHENTICATION.value -> {
                Action2.Authentication()
            }

            TriggerType.USER_ADDRESSES.value -> {
                Action2.UserAddresses()
            }

            TriggerType.RESET_ADDRESS.value -> {
                Action2.ResetAddress()
            }

            TriggerType.ADD_CREDIT_CARD.value -> {
                Action2.AddCreditCard()
            }

            TriggerType.SHOW_DELIVERY_COST_TIERS.value -> {
                Action2.GetDeliveryCostTiers()
            }

            TriggerType.SELECT_PAYMENT_METHOD.value -> {
                Action2.SelectPaymentMethod()
            }

            else -> {
                // Exits the function early, so an unrecognised action becomes a non-null
                // EmptyDomainCommand.
                return EmptyDomainCommand()
            }
        }

        // Child commands that map to null are left out of these lists.
        return TriggerCommand(
            success = success.mapNotNull { it.toDomainCommand() },
            failure = failure.mapNotNull { it.toDomainCommand() },
            action = type
        )
    }
}
