package ui.component

import ui.event.DomainEvents

/**
 * A representation of radiogroup option component.
 * @see BaseComponent
 *
 * @property selected indicates if this option is selected.
 * @property text text of the option.
 */
data class RadioOptionComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val selected: Boolean,
    val text: String
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip,
)
