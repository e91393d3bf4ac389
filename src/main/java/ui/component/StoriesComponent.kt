/*
 * Describes a stories component that adds only an optional title to the shared BaseComponent
 * fields.
 */
package ui.component

import ui.event.DomainEvents

/**
 * title defaults to null, so callers may leave it out, but every other parameter must be given.
 */
data class StoriesComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String? = null,
) : BaseComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip
)
