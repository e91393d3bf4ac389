/*
 * Describes a banner split into left and right text groups plus a cover Background, kept as
 * immutable nested data classes.
 */
package ui.component

import app.media.Background
import ui.event.DomainEvents

/**
 * As in the single-panel banner, insets and style are overrides that the BaseComponent constructor
 * call leaves out.
 */
data class BannerSubscriptionV12Component(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val left: LeftData,
    val right: RightData,
    val coverAsset: Background
) : BaseComponent(uuid, parent, events, componentList, tooltip) {
    /**
     * Groups the same three strings that BannerSubscriptionV11Component keeps as flat fields.
     */
    data class LeftData(
        val boldText: String,
        val regularText: String,
        val valueText: String
    )

    /**
     * Holds two text/value pairs, told apart only by their Up and Down suffixes.
     */
    data class RightData(
        val regularTextUp: String,
        val valueUp: String,
        val valueDown: String,
        val regularTextDown: String,
    )
}
