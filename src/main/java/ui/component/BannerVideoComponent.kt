package ui.component

import ui.event.DomainEvents

/**
 * Insets, style and rank are overridden properties that BC's constructor never receives; videos
 * and placeholder share one Media type.
 */
data class BannerVideoComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BC>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    override val rank: Int?,

    val videos: AddressVerificationView.Media,
    val placeholder: AddressVerificationView.Media,
    val repeat: Boolean,
    val title: String,
    val type: Modifier
) : BC(uuid, parent, events, componentList, tooltip)
