/*
 * Models a banner image UI component as a data class; it forwards uuid, parent, events,
 * componentList and tooltip to BaseComponent's constructor, and only overrides insets, style and
 * rank.
 */
package ui.component

import ui.event.DomainEvents

data class BannerImageComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    override val rank: Int?,
    val images: Images,
    val title: String,
    val type: DomainImageType
) : BaseComponent(uuid, parent, events, componentList, tooltip) {


    /**
     * Each of the four image variants defaults to null, so callers may supply any subset by name.
     */
    data class Images(
        val standard: String? = null,
        val expanded: String? = null,
        val fullWidth: String? = null,
        val fullWidthSmall: String? = null
    )
}
