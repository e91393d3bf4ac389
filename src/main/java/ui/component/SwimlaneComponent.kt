/*
 * Describes a swimlane as an immutable component node that carries an optional title and name,
 * with any child components held in componentList.
 */
package ui.component

import java.util.UUID
import ui.event.DomainEvents

/**
 * title has no default and must always be passed, even as null, while name may be left out.
 */
data class SwimlaneComponent(
    override val uuid: String = UUID.randomUUID().toString(),
    override val parent: String? = null,
    override val events: DomainEvents? = null,
    override val componentList: List<BaseComponent>? = null,
    override val tooltip: DomainTooltip? = null,
    override val insets: DomainInsets? = null,
    override val style: DomainStyle? = null,
    val title: String?,
    val name: String? = null
) : BaseComponent(uuid, parent, events, componentList, tooltip)
