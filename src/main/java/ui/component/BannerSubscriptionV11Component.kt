/*
 * Holds a banner's content as immutable data: three text strings and a Background asset, alongside
 * the fields every component shares.
 */
package ui.component

import app.media.Background
import ui.event.DomainEvents

/**
 * Only uuid, parent, events, componentList and tooltip reach the BaseComponent constructor; insets
 * and style are overridden here but not passed up.
 */
data class BannerSubscriptionV11Component(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val boldText: String,
    val regularText: String,
    val valueText: String,
    val asset: Background,
) : BaseComponent(uuid, parent, events, componentList, tooltip)
