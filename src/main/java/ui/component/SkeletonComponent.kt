/*
 * Immutable component node whose only field of its own is a SkeletonType, beside BaseComponent's
 * shared tree fields.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Data-class equality spans eight properties, including insets and style.
 */
data class SkeletonComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,

    val type: SkeletonType
): BaseComponent(uuid, parent, events, componentList, tooltip)
