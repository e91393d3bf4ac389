/*
 * Models a smaller tile with a required title, an optional image URL and a greyedOut flag, but no
 * subtitle. Nested children in componentList feed BaseComponent's recursive init-command
 * collection through the overridden properties. equals, hashCode and toString are hand-written
 * over all ten constructor properties.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Component for displaying tile with title.
 */
data class TileComponentSmall(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val imageUrl: String?,
    val greyedOut: Boolean,
) : BaseComponent(
    uuid, parent, events, componentList, tooltip
) {
    /**
     * Requires the exact TileComponentSmall type, so a TileComponent with the same values never
     * equals it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TileComponentSmall) return false
        return uuid == other.uuid &&
                parent == other.parent &&
                events == other.events &&
                componentList == other.componentList &&
                tooltip == other.tooltip &&
                insets == other.insets &&
                style == other.style &&
                title == other.title &&
                imageUrl == other.imageUrl &&
                greyedOut == other.greyedOut
    }

    /**
     * Example with every nullable field null and greyedOut false: start from uuid.hashCode(),
     * multiply by 31 six times, then take 31 times that plus title.hashCode(), multiply by 31 for
     * the null imageUrl, and finally take 31 times that plus 1237.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (parent?.hashCode() ?: 0)
        result = 31 * result + (events?.hashCode() ?: 0)
        result = 31 * result + (componentList?.hashCode() ?: 0)
        result = 31 * result + (tooltip?.hashCode() ?: 0)
        result = 31 * result + (insets?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + greyedOut.hashCode()
        return result
    }

    /**
     * Prints all ten properties in declaration order.
     */
    override fun toString(): String {
        return "TileComponentSmall(uuid=$uuid, parent=$parent, events=$events, componentList=$componentList, tooltip=$tooltip, insets=$insets, style=$style, title=$title, imageUrl=$imageUrl, greyedOut=$greyedOut)"
    }
}
