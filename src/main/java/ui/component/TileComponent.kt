/*
 * Models a tile with a required title, an optional subtitle and image URL, and a greyedOut flag,
 * on top of the shared BaseComponent fields. Through the overridden events and componentList,
 * BaseComponent's initCommands gathers this tile's init commands and those of any nested children.
 * Equality, hashing and text output are written by hand over all eleven constructor properties, so
 * they match what a generated data class would use.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Component for displaying tile with title and subtitle.
 */
data class TileComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val greyedOut: Boolean,
) : BaseComponent(
    uuid, parent, events, componentList, tooltip
) {
    /**
     * Needs the exact TileComponent type and every property equal. A greyed-out tile and a normal
     * one with otherwise identical data are therefore different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TileComponent) return false
        return uuid == other.uuid &&
                parent == other.parent &&
                events == other.events &&
                componentList == other.componentList &&
                tooltip == other.tooltip &&
                insets == other.insets &&
                style == other.style &&
                title == other.title &&
                subtitle == other.subtitle &&
                imageUrl == other.imageUrl &&
                greyedOut == other.greyedOut
    }

    /**
     * title is non-null, so it is hashed directly, while nullable fields add 0 when null.
     * greyedOut adds Boolean.hashCode, which is 1231 for true and 1237 for false, so toggling it
     * changes the hash.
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
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + greyedOut.hashCode()
        return result
    }

    /**
     * Lists every property, including subtitle and greyedOut, in declaration order.
     */
    override fun toString(): String {
        return "TileComponent(uuid=$uuid, parent=$parent, events=$events, componentList=$componentList, tooltip=$tooltip, insets=$insets, style=$style, title=$title, subtitle=$subtitle, imageUrl=$imageUrl, greyedOut=$greyedOut)"
    }
}
