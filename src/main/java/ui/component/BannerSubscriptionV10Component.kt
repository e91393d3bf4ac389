package ui.component

import ui.event.DomainEvents
import app.media.Background

/**
 * A representation of subscription banner component.
 * @see BaseComponent
 *
 * @property boldText text shown in bold.
 * @property regularText text shown in regular font.
 * @property valueUp upper value text.
 * @property valueDown lower value text.
 * @property coverAsset background asset used as the cover.
 * */
data class BannerSubscriptionV10Component(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val boldText: String,
    val regularText: String,
    val valueUp: String,
    val valueDown: String,
    val coverAsset: Background,
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip,
)
