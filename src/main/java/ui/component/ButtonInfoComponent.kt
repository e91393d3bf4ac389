/*
 * Immutable node showing a title, a description and button text, on top of BaseComponent's shared
 * tree fields.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Data-class equality and copy span all ten properties.
 */
data class ButtonInfoComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,

    val title: String,
    val description: String,
    val buttonText: String
): BaseComponent(uuid, parent, events, componentList, tooltip)
