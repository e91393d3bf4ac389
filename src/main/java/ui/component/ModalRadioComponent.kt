/*
 * Immutable component data with a required title and optional subtitle, built on BaseComponent.
 */
package ui.component

import ui.event.DomainEvents

/**
 * insets and style are overridden here but not passed to the BaseComponent constructor.
 */
data class ModalRadioComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,

    val title: String,
    val subtitle: String?
) : BaseComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip
)
