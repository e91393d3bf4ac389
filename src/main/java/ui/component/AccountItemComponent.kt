/*
 * Holds one account entry of a component tree: title and icon are required, while animated icon,
 * points text and badge colours, kept as strings, may be null.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Only uuid, parent, events, componentList and tooltip go to the BaseComponent constructor;
 * insets, style and rank exist here only as overriding properties.
 */
data class AccountItemComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    override val rank: Int?,
    val title: String,
    val icon: String,
    val animatedIcon: String?,
    val pointsText: String?,
    val badgeBackgroundColor: String?,
    val badgeForegroundColor: String?,
) : BaseComponent(uuid, parent, events, componentList, tooltip)
