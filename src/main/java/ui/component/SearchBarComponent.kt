package ui.component

import ui.event.DomainEvents

/**
 * Search bar component with an optional placeholder text.
 */
data class SearchBarComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val placeholder: String?

) : BaseComponent(uuid, parent, events, componentList, tooltip)
