package ui.component

import ui.event.DomainEvents

/**
 * Insets, style and rank are overridden properties that BaseComponent's constructor never receives; videos
 * and placeholder share one Media type.
 */
data class BannerVideoComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    override val rank: Int?,

    val videos: BannerImageComponent.Images,
    val placeholder: BannerImageComponent.Images,
    val repeat: Boolean,
    val title: String,
    val type: DomainImageType
) : BaseComponent(uuid, parent, events, componentList, tooltip)
