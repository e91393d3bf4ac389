/*
 * Models a bottom sheet that holds child components, with a title given as text or as a string
 * resource id. The inherited initCommands and actualEvents read the overridden events and
 * componentList, so init commands from nested children are collected through this class. equals,
 * hashCode and toString are written by hand over all nine constructor properties.
 */
package ui.component

import androidx.annotation.StringRes
import ui.event.DomainEvents

/**
 * Component for showing a bottom sheet with a list of components.
 */
data class BottomSheetComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String?,
    @StringRes val titleRes: Int? = null,
) : BaseComponent(
    uuid, parent, events, componentList, tooltip
) {
    /**
     * Only another BottomSheetComponent can match. componentList is compared element by element,
     * so each child's own equals decides whether nested content matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomSheetComponent) return false
        return uuid == other.uuid &&
                parent == other.parent &&
                events == other.events &&
                componentList == other.componentList &&
                tooltip == other.tooltip &&
                insets == other.insets &&
                style == other.style &&
                title == other.title &&
                titleRes == other.titleRes
    }

    /**
     * Each property is folded in with multiplier 31, a null adds 0, and Int overflow wraps. With
     * every nullable field null, the result is uuid.hashCode() times 31 eight times.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (parent?.hashCode() ?: 0)
        result = 31 * result + (events?.hashCode() ?: 0)
        result = 31 * result + (componentList?.hashCode() ?: 0)
        result = 31 * result + (tooltip?.hashCode() ?: 0)
        result = 31 * result + (insets?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (titleRes?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all nine properties in declaration order, and nested components use their own
     * toString.
     */
    override fun toString(): String {
        return "ComponentListDrawerBottomSheetComponent(uuid=$uuid, parent=$parent, events=$events, componentList=$componentList, tooltip=$tooltip, insets=$insets, style=$style, title=$title, titleRes=$titleRes)"
    }
}
