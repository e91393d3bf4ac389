/*
 * Holds a subscription status component's nullable freeTrialText and paymentText beside the shared
 * base fields.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Either text may be null independently of the other.
 */
data class StatusTextSubscriptionComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val freeTrialText: String?,
    val paymentText: String?
) : BaseComponent(uuid, parent, events, componentList, tooltip)
