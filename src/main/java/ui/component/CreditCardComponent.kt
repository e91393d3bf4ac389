package ui.component

import app.payment.CreditCard
import ui.event.DomainEvents

/**
 * Only the five shared fields are passed up to BaseComponent, and creditCard is required.
 */
data class CreditCardComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    val creditCard: CreditCard
) : BaseComponent(uuid, parent, events, componentList, tooltip)
