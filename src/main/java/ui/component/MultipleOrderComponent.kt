/*
 * Immutable data for a titled component with shop logos and a shop count, built on BaseComponent.
 */
package ui.component

import ui.event.DomainEvents

/**
 * shopCount is set independently of the nullable shopLogos, and nothing here ties it to the list
 * size.
 */
data class MultipleOrderComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,

    val title: String,
    val subtitle: String?,
    val shopLogos: List<String>?,
    val shopCount: Int
) : BaseComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip
)
