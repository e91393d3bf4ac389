/*
 * Pairs a required image URL with required caption text; insets and style are overridden
 * properties, while only the other five shared fields go to the BaseComponent constructor.
 */
package ui.component

import ui.event.DomainEvents

data class ImageCaptionedComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val imageUrl: String,
    val text: String
) : BaseComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip
)
