package ui.component

import app.payment.CreditCard
import ui.event.DomainEvents

/**
 * Only the five shared fields are passed up to Component3, and creditCard is required.
 */
data class CreditCardComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<Component3>?,
    override val tooltip: Tooltip?,
    val creditCard: CreditCard
) : Component3(uuid, parent, events, componentList, tooltip)
