/*
 * Holds the data of a titled banner in a component tree, reusing the image set type nested in
 * BannerImageComponent.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Because this is a data class, equality, hashing and copy cover every constructor value,
 * including the overridden base properties.
 */
data class JalnetecBannerComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,

    val title: String,
    val images: BannerImageComponent.Images,
    val type: DomainImageType
) : BaseComponent(uuid, parent, events, componentList, tooltip)
