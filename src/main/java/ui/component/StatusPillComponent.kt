/*
 * Holds a pill's required text and nullable mode; the nested enum ties each mode to a string.
 */
package ui.component

import ui.event.DomainEvents

data class StatusPillComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val mode: PillMode?,
    val text: String
) : BaseComponent(uuid, parent, events, componentList, tooltip) {

    /**
     * Each constant's value is its name in lowercase, e.g. SUCCESS carries "success".
     */
    enum class PillMode(val value: String) {
        SUCCESS("success"),
        WARNING("warning")
    }
}
