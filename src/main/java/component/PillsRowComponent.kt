package component

import ui.component.BaseComponent
import ui.component.DomainTooltip
import ui.event.DomainEvents

/**
 * A row of pills: it shows nothing of its own, only its child components.
 */
class PillsRowComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
) : BaseComponent(uuid, parent, events, componentList, tooltip)
