/*
 * Immutable button node in a component tree: BaseComponent's shared fields plus a title and
 * ButtonType.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Data-class equality and copy span all nine properties.
 */
data class ButtonComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,

    val title: String,
    val type: ButtonType
): BaseComponent(uuid, parent, events, componentList, tooltip)
