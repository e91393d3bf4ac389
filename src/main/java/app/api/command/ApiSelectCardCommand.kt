/*
 * Builds a card-selection trigger. The value object is read into a CreditCard, wrapped in a
 * select-card action, and paired with the converted success and failure command lists. Every card
 * field is optional, so a missing value object still yields a card whose fields are all null.
 */
package app.api.command

import api4.ApiBadge
import app.action.Action
import app.action.Command
import app.action.TriggerCommand
import badge.BadgeMapper
import app.payment.CreditCard
import com.google.gson.annotations.SerializedName

data class ApiSelectCardCommand(
    private val type: String?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?,
    @SerializedName("value")
    private val data: Data? = null
) : ApiCommand() {
    override fun toDomainCommand(): Command {
        val id = data?.id
        val hashcode = data?.hashcode
        val cardType = data?.cardType
        val icon = data?.icon
        val cardNumber = data?.cardNumber
        // Badges that BadgeMapper maps to null are dropped rather than failing the command.
        val badges = data?.badges?.mapNotNull { BadgeMapper.toDomainModel(it) }
        // The constructor is positional, and its null and false arguments are fixed here whatever
        // the input.
        val creditCard = CreditCard(id, cardNumber, null, cardType, false, hashcode, icon, false, false, badges)
        val chooseCardAction = Action.SelectCard(creditCard)

        val successCommands = success?.mapNotNull { it.toDomainCommand() }
        val failureCommands = failure?.mapNotNull { it.toDomainCommand() }

        return TriggerCommand(successCommands, failureCommands, chooseCardAction)
    }

    data class Data(
        @SerializedName("card_number")
        val cardNumber: String? = null,
        @SerializedName("card_type")
        val cardType: String? = null,
        val icon: String? = null,
        val hashcode: String? = null,
        val id: String? = null,
        val badges: List<ApiBadge>? = null
    )
}
