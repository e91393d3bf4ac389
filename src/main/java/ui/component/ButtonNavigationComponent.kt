/*
 * Immutable navigation button node with a title, an optional floating title and an icon, plus
 * BaseComponent's tree fields.
 */
package ui.component

import ui.event.DomainEvents

/**
 * titleFloating is the only nullable field of its own.
 */
data class ButtonNavigationComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,

    val title: String,
    val titleFloating: String?,
    val icon: String
): BaseComponent(uuid, parent, events, componentList, tooltip)
