/*
 * Describes a shop card as an immutable data class. The shared component fields go up to
 * BaseComponent, while the shop's title, logo and cover images with their blur hashes, rating,
 * badges, tags, open and favorite flags and display mode stay on this class.
 */
package ui.component

import app.search.model.CardShopMessages
import app.search.model.RatingsInfo
import badge.Badge
import ui.event.DomainEvents

data class CardShopComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String,
    val subtitle: String?,
    val category: String,
    val shopId: Long?,
    val logoUrl: String?,
    val logoBlurHash: String?,
    val coverUrl: String?,
    val coverBlurHash: String?,
    val favorite: Boolean,
    val ratings: RatingsInfo?,
    val badges: List<Badge>,
    val open: Boolean,
    val tags: List<String>,
    val mode: CardMode?,
    val isNew: Boolean,
    val messages: CardShopMessages?,
    val ribbonUrl: String?
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
){
    /**
     * Each mode carries a string value apart from its constant name; LEGACY's value is "default",
     * so code that matches on value must use that string, not the name.
     */
    enum class CardMode(val value: String) {
        SWIMLANE("swimlane"), CARD("card"), LEGACY("default"), SWIMLANE_BADGE("swimlane_badge"), MEDIA_HEADING("media_heading")
    }

}
