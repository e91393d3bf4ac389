/*
 * Holds the data for a grid: an optional mode and box size, each drawn from a string-backed enum,
 * and the shared component fields.
 */
package ui.component

import ui.event.DomainEvents

data class GridComponent (
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val mode: GridMode?,
    val gridBox: GridBoxSize?,
) : BaseComponent(uuid, parent, events, componentList, tooltip) {
    /**
     * Each constant keeps its lowercase string form in value, apart from the enum name.
     */
    enum class GridMode(val value: String) {
        STATIC("static"),
        DYNAMIC("dynamic")
    }

    enum class GridBoxSize(val value: String) {
        DEFAULT("default"),
        SMALL("small")
    }
}
