/*
 * Holds a snack view component's SnackType and required title beside the shared base fields.
 */
package ui.component

import ui.event.DomainEvents

/**
 * The generated equals and copy cover all nine constructor properties.
 */
data class SnackViewComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val type: SnackType,
    val title: String
) : BaseComponent(uuid, parent, events, componentList, tooltip)
