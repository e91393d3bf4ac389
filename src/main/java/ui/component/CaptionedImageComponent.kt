/*
 * Holds a component's required image URL and title beside the shared base fields.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Five shared fields go to BaseComponent's constructor; insets and style are only overridden here.
 */
data class CaptionedImageComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val imageUrl: String,
    val title: String
) : BaseComponent(uuid, parent, events, componentList, tooltip)
